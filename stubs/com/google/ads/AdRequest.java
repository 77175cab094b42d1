// Stand-in for the ad library's request, an ad service that is not rebuilt here: it carries nothing.
package com.google.ads;

public class AdRequest {
}
