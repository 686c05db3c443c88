/*
 * Names integer result codes as constants, each field named after its value, in
 * blank-line-separated blocks roughly by leading digits; there is no lookup or message text here,
 * only the values callers compare against.
 */
package app.constants;

/**
 * Every value in the class is distinct, so any of them can share one switch as case labels without
 * a duplicate-label error.
 */
public class ResultCodes {

    public static final int CODE_7002 = 7002;
    public static final int CODE_7003 = 7003;
    public static final int CODE_7004 = 7004;
    public static final int CODE_7007 = 7007;
    public static final int CODE_7009 = 7009;
    public static final int CODE_7015 = 7015;
    public static final int CODE_7022 = 7022;

    public static final int CODE_2002 = 2002;
    public static final int CODE_2004 = 2004;
    public static final int CODE_2010 = 2010;
    public static final int CODE_2011 = 2011;
    public static final int CODE_2012 = 2012;
    public static final int CODE_2013 = 2013;
    public static final int CODE_2015 = 2015;
    public static final int CODE_2017 = 2017;
    public static final int CODE_2018 = 2018;
    public static final int CODE_2019 = 2019;
    public static final int CODE_2020 = 2020;
    public static final int CODE_2021 = 2021;
    /**
     * CODE_1113 sits in the 2000s block although its value is in the 1000s range; position here
     * carries no meaning.
     */
    public static final int CODE_1113 = 1113;

    public static final int CODE_9001 = 9001;

    public static final int CODE_1001 = 1001;
    public static final int CODE_1002 = 1002;
    public static final int CODE_1003 = 1003;
    public static final int CODE_1005 = 1005;
    public static final int CODE_1006 = 1006;
    public static final int CODE_1007 = 1007;
    public static final int CODE_1008 = 1008;
    public static final int CODE_1009 = 1009;
    public static final int CODE_1010 = 1010;
    public static final int CODE_1011 = 1011;
    public static final int CODE_1012 = 1012;
    public static final int CODE_1013 = 1013;
    public static final int CODE_1014 = 1014;

    /**
     * Five-digit codes such as 21003 differ from the four-digit 2103 or 2101 in the next block, so
     * match on the full value.
     */
    public static final int CODE_21003 = 21003;
    public static final int CODE_21010 = 21010;
    public static final int CODE_21011 = 21011;
    public static final int CODE_21014 = 21014;

    public static final int CODE_2101 = 2101;
    public static final int CODE_2102 = 2102;
    public static final int CODE_2103 = 2103;
    public static final int CODE_2104 = 2104;
    public static final int CODE_2105 = 2105;
    public static final int CODE_2108 = 2108;
    public static final int CODE_2109 = 2109;
    public static final int CODE_2111 = 2111;

    /**
     * CODE_7001 is declared apart from the other 7000s codes at the top of the class.
     */
    public static final int CODE_7001 = 7001;


}
