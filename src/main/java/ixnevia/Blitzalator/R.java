package ixnevia.Blitzalator;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class id {
        public static final int CNButton=0x7f060004;
        public static final int CNInput=0x7f060003;
        public static final int CNLL1=0x7f060001;
        public static final int CNSV1=0x7f060000;
        public static final int CNText=0x7f060002;
        public static final int EditSV=0x7f060005;
        public static final int HelpCTNExp=0x7f060023;
        public static final int HelpCTNHeader=0x7f060022;
        public static final int HelpHeader=0x7f06001d;
        public static final int HelpLL1=0x7f06001c;
        public static final int HelpNewGame=0x7f06001f;
        public static final int HelpNewGameHeader=0x7f06001e;
        public static final int HelpSV1=0x7f06001b;
        public static final int HelpScoreBoardExp=0x7f060021;
        public static final int HelpScoreboardHeader=0x7f060020;
        public static final int add1=0x7f060017;
        public static final int add10=0x7f060019;
        public static final int add20=0x7f06001a;
        public static final int add5=0x7f060018;
        public static final int addPane=0x7f060015;
        public static final int addScore=0x7f060012;
        public static final int addSign=0x7f060016;
        public static final int adds=0x7f060011;
        public static final int blitz=0x7f060013;
        public static final int currentScore=0x7f06000d;
        public static final int editReset=0x7f060014;
        public static final int exitTV=0x7f06002a;
        public static final int helpTV=0x7f060029;
        public static final int linearLayout1=0x7f060026;
        public static final int linearLayout3=0x7f06002c;
        public static final int linearLayoutInner=0x7f060025;
        public static final int linearLayoutOuter=0x7f060024;
        public static final int loadTV=0x7f060028;
        public static final int minus0=0x7f060008;
        public static final int minus10=0x7f06000b;
        public static final int minus2=0x7f060009;
        public static final int minus4=0x7f06000a;
        public static final int minusPane=0x7f060006;
        public static final int packCard1=0x7f060027;
        public static final int score=0x7f06000e;
        public static final int scorePane=0x7f06000c;
        public static final int scrollView1=0x7f06002b;
        public static final int subScore=0x7f060010;
        public static final int subs=0x7f06000f;
        public static final int subtractSign=0x7f060007;
    }
    public static final class layout {
        public static final int cn=0x7f030000;
        public static final int editteam=0x7f030001;
        public static final int help_layout=0x7f030002;
        public static final int main=0x7f030003;
        public static final int scoreboard_team=0x7f030004;
    }
    public static final class string {
        public static final int CNText=0x7f050011;
        public static final int Done=0x7f050012;
        public static final int HelpCTNExp=0x7f050010;
        public static final int HelpCTNHeader=0x7f05000f;
        public static final int HelpHeader=0x7f05000a;
        public static final int HelpNGHeader=0x7f05000b;
        public static final int HelpNewGameExp=0x7f05000c;
        public static final int HelpScoreBoard=0x7f05000d;
        public static final int HelpScoreBoardExp=0x7f05000e;
        public static final int add=0x7f050006;
        public static final int adds=0x7f050009;
        public static final int app_name=0x7f050000;
        public static final int currentScore=0x7f050007;
        public static final int exit=0x7f050004;
        public static final int help=0x7f050003;
        public static final int loadGame=0x7f050002;
        public static final int minus=0x7f050005;
        public static final int pack1=0x7f050001;
        public static final int subs=0x7f050008;
    }
    public static final class style {
        public static final int Body=0x7f040006;
        public static final int Catergory=0x7f040005;
        public static final int Header=0x7f040004;
        public static final int choosePackText=0x7f040001;
        public static final int choosePackTitle=0x7f040000;
        public static final int details=0x7f040003;
        public static final int otherChoices=0x7f040002;
    }
}
