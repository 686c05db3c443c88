/*
 * Defines item type ids as public int constants split into four named groups, each field named
 * after its group and value. Numbering restarts in every group, so the same int appears under
 * several names: 4 is FIRST_GROUP_4, SECOND_GROUP_4, THIRD_GROUP_4 and FOURTH_GROUP_4. An int
 * alone therefore never says which group it belongs to, and code handling these ids has to carry
 * the group separately. Fields sit in blank-line-separated rows that mix groups; the rows are only
 * a layout, and nothing here ties the members of a row together.
 */
package app.constants;

/**
 * Across the whole class the second group covers 1 through 89, the third 1 through 37 and the
 * fourth 1 through 40 with no gaps, while the first group has 1 through 24 plus 30, 31 and 32.
 */
public class ItemTypeIds {

    /**
     * The first group runs unbroken from 1 to 24 in this block, then skips 25 to 29 and resumes at
     * 30, so no first-group constant exists for those five values.
     */
    public static final int FIRST_GROUP_1 = 1;
    public static final int FIRST_GROUP_2 = 2;
    public static final int FIRST_GROUP_3 = 3;
    public static final int FIRST_GROUP_4 = 4;
    public static final int FIRST_GROUP_5 = 5;
    public static final int FIRST_GROUP_6 = 6;
    public static final int FIRST_GROUP_7 = 7;
    public static final int FIRST_GROUP_8 = 8;
    public static final int FIRST_GROUP_9 = 9;
    public static final int FIRST_GROUP_10 = 10;
    public static final int FIRST_GROUP_11 = 11;
    public static final int FIRST_GROUP_12 = 12;
    public static final int FIRST_GROUP_13 = 13;
    public static final int FIRST_GROUP_14 = 14;
    public static final int FIRST_GROUP_15 = 15;
    public static final int FIRST_GROUP_16 = 16;
    public static final int FIRST_GROUP_17 = 17;
    public static final int FIRST_GROUP_18 = 18;
    public static final int FIRST_GROUP_19 = 19;
    public static final int FIRST_GROUP_20 = 20;
    public static final int FIRST_GROUP_21 = 21;
    public static final int FIRST_GROUP_22 = 22;
    public static final int FIRST_GROUP_23 = 23;
    public static final int FIRST_GROUP_24 = 24;
    /**
     * FIRST_GROUP_30 equals SECOND_GROUP_30, THIRD_GROUP_30 and FOURTH_GROUP_30 declared further
     * down, so a switch mixing groups would fail to compile on the duplicate label; keep one group
     * per switch.
     */
    public static final int FIRST_GROUP_30 = 30;
    public static final int FIRST_GROUP_31 = 31;
    /**
     * These three sit apart from their groups' runs: SECOND_GROUP_51, THIRD_GROUP_14 and
     * FOURTH_GROUP_29 fill the places the blocks below skip, which is how each of those groups
     * still ends up without gaps.
     */
    public static final int SECOND_GROUP_51 = 51;
    public static final int THIRD_GROUP_14 = 14;
    public static final int FOURTH_GROUP_29 = 29;

    /**
     * From here each row holds a second-group id counting from 26, a second-group id counting from
     * 78 and a fourth-group id counting from 4, each rising by one per row.
     */
    public static final int SECOND_GROUP_26 = 26;
    public static final int SECOND_GROUP_78 = 78;
    public static final int FOURTH_GROUP_4 = 4;

    public static final int SECOND_GROUP_27 = 27;
    public static final int SECOND_GROUP_79 = 79;
    public static final int FOURTH_GROUP_5 = 5;

    public static final int SECOND_GROUP_28 = 28;
    public static final int SECOND_GROUP_80 = 80;
    public static final int FOURTH_GROUP_6 = 6;

    public static final int SECOND_GROUP_29 = 29;
    public static final int SECOND_GROUP_81 = 81;
    public static final int FOURTH_GROUP_7 = 7;

    public static final int SECOND_GROUP_30 = 30;
    public static final int SECOND_GROUP_82 = 82;
    public static final int FOURTH_GROUP_8 = 8;

    public static final int SECOND_GROUP_31 = 31;
    public static final int SECOND_GROUP_83 = 83;
    public static final int FOURTH_GROUP_9 = 9;

    public static final int SECOND_GROUP_32 = 32;
    public static final int SECOND_GROUP_84 = 84;
    public static final int FOURTH_GROUP_10 = 10;

    public static final int SECOND_GROUP_33 = 33;
    public static final int SECOND_GROUP_85 = 85;
    public static final int FOURTH_GROUP_11 = 11;

    public static final int SECOND_GROUP_34 = 34;
    public static final int SECOND_GROUP_86 = 86;
    public static final int FOURTH_GROUP_12 = 12;

    public static final int SECOND_GROUP_35 = 35;
    public static final int SECOND_GROUP_87 = 87;
    public static final int FOURTH_GROUP_13 = 13;

    public static final int SECOND_GROUP_36 = 36;
    public static final int SECOND_GROUP_88 = 88;
    public static final int FOURTH_GROUP_14 = 14;

    public static final int SECOND_GROUP_37 = 37;
    public static final int SECOND_GROUP_89 = 89;
    public static final int FOURTH_GROUP_15 = 15;

    public static final int SECOND_GROUP_38 = 38;
    /**
     * Once the second group reaches 89, the middle column switches to the third group starting at
     * 1, while the outer columns keep counting.
     */
    public static final int THIRD_GROUP_1 = 1;
    public static final int FOURTH_GROUP_16 = 16;

    public static final int SECOND_GROUP_39 = 39;
    public static final int THIRD_GROUP_2 = 2;
    public static final int FOURTH_GROUP_17 = 17;

    public static final int SECOND_GROUP_40 = 40;
    public static final int THIRD_GROUP_3 = 3;
    public static final int FOURTH_GROUP_18 = 18;

    public static final int SECOND_GROUP_41 = 41;
    public static final int THIRD_GROUP_4 = 4;
    public static final int FOURTH_GROUP_19 = 19;

    public static final int SECOND_GROUP_42 = 42;
    public static final int THIRD_GROUP_5 = 5;
    public static final int FOURTH_GROUP_20 = 20;

    public static final int SECOND_GROUP_43 = 43;
    public static final int THIRD_GROUP_6 = 6;
    public static final int FOURTH_GROUP_21 = 21;

    public static final int SECOND_GROUP_44 = 44;
    public static final int THIRD_GROUP_7 = 7;
    public static final int FOURTH_GROUP_22 = 22;

    public static final int SECOND_GROUP_45 = 45;
    public static final int THIRD_GROUP_8 = 8;
    public static final int FOURTH_GROUP_23 = 23;

    public static final int SECOND_GROUP_46 = 46;
    public static final int THIRD_GROUP_9 = 9;
    public static final int FOURTH_GROUP_24 = 24;

    public static final int SECOND_GROUP_47 = 47;
    public static final int THIRD_GROUP_10 = 10;
    public static final int FOURTH_GROUP_25 = 25;

    public static final int SECOND_GROUP_48 = 48;
    public static final int THIRD_GROUP_11 = 11;
    public static final int FOURTH_GROUP_26 = 26;

    public static final int SECOND_GROUP_49 = 49;
    public static final int THIRD_GROUP_12 = 12;
    public static final int FOURTH_GROUP_27 = 27;

    public static final int SECOND_GROUP_50 = 50;
    public static final int THIRD_GROUP_13 = 13;
    public static final int FOURTH_GROUP_28 = 28;

    /**
     * Rows from here carry four ids; this one holds the isolated FIRST_GROUP_32, SECOND_GROUP_52,
     * THIRD_GROUP_15 and FOURTH_GROUP_30, each separate from its group's run.
     */
    public static final int FIRST_GROUP_32 = 32;
    public static final int SECOND_GROUP_52 = 52;
    public static final int THIRD_GROUP_15 = 15;
    public static final int FOURTH_GROUP_30 = 30;

    /**
     * Rows from here count the second group from 1 and from 53, the third from 16 and the fourth
     * from 31, all rising by one per row until the fourth group stops at 40.
     */
    public static final int SECOND_GROUP_1 = 1;
    public static final int SECOND_GROUP_53 = 53;
    public static final int THIRD_GROUP_16 = 16;
    public static final int FOURTH_GROUP_31 = 31;

    public static final int SECOND_GROUP_2 = 2;
    public static final int SECOND_GROUP_54 = 54;
    public static final int THIRD_GROUP_17 = 17;
    public static final int FOURTH_GROUP_32 = 32;

    public static final int SECOND_GROUP_3 = 3;
    public static final int SECOND_GROUP_55 = 55;
    public static final int THIRD_GROUP_18 = 18;
    public static final int FOURTH_GROUP_33 = 33;

    public static final int SECOND_GROUP_4 = 4;
    public static final int SECOND_GROUP_56 = 56;
    public static final int THIRD_GROUP_19 = 19;
    public static final int FOURTH_GROUP_34 = 34;

    public static final int SECOND_GROUP_5 = 5;
    public static final int SECOND_GROUP_57 = 57;
    public static final int THIRD_GROUP_20 = 20;
    public static final int FOURTH_GROUP_35 = 35;

    public static final int SECOND_GROUP_6 = 6;
    public static final int SECOND_GROUP_58 = 58;
    public static final int THIRD_GROUP_21 = 21;
    public static final int FOURTH_GROUP_36 = 36;

    public static final int SECOND_GROUP_7 = 7;
    public static final int SECOND_GROUP_59 = 59;
    public static final int THIRD_GROUP_22 = 22;
    public static final int FOURTH_GROUP_37 = 37;

    public static final int SECOND_GROUP_8 = 8;
    public static final int SECOND_GROUP_60 = 60;
    public static final int THIRD_GROUP_23 = 23;
    public static final int FOURTH_GROUP_38 = 38;

    public static final int SECOND_GROUP_9 = 9;
    public static final int SECOND_GROUP_61 = 61;
    public static final int THIRD_GROUP_24 = 24;
    public static final int FOURTH_GROUP_39 = 39;

    public static final int SECOND_GROUP_10 = 10;
    public static final int SECOND_GROUP_62 = 62;
    public static final int THIRD_GROUP_25 = 25;
    public static final int FOURTH_GROUP_40 = 40;

    /**
     * With the fourth group finished at 40, rows drop back to three ids; the second group keeps
     * both counts going and the third group continues to 37.
     */
    public static final int SECOND_GROUP_11 = 11;
    public static final int SECOND_GROUP_63 = 63;
    public static final int THIRD_GROUP_26 = 26;

    public static final int SECOND_GROUP_12 = 12;
    public static final int SECOND_GROUP_64 = 64;
    public static final int THIRD_GROUP_27 = 27;

    public static final int SECOND_GROUP_13 = 13;
    public static final int SECOND_GROUP_65 = 65;
    public static final int THIRD_GROUP_28 = 28;

    public static final int SECOND_GROUP_14 = 14;
    public static final int SECOND_GROUP_66 = 66;
    public static final int THIRD_GROUP_29 = 29;

    public static final int SECOND_GROUP_15 = 15;
    public static final int SECOND_GROUP_67 = 67;
    public static final int THIRD_GROUP_30 = 30;

    public static final int SECOND_GROUP_16 = 16;
    public static final int SECOND_GROUP_68 = 68;
    public static final int THIRD_GROUP_31 = 31;

    public static final int SECOND_GROUP_17 = 17;
    public static final int SECOND_GROUP_69 = 69;
    public static final int THIRD_GROUP_32 = 32;

    public static final int SECOND_GROUP_18 = 18;
    public static final int SECOND_GROUP_70 = 70;
    public static final int THIRD_GROUP_33 = 33;

    public static final int SECOND_GROUP_19 = 19;
    public static final int SECOND_GROUP_71 = 71;
    public static final int THIRD_GROUP_34 = 34;

    public static final int SECOND_GROUP_20 = 20;
    public static final int SECOND_GROUP_72 = 72;
    public static final int THIRD_GROUP_35 = 35;

    public static final int SECOND_GROUP_21 = 21;
    public static final int SECOND_GROUP_73 = 73;
    public static final int THIRD_GROUP_36 = 36;

    public static final int SECOND_GROUP_22 = 22;
    public static final int SECOND_GROUP_74 = 74;
    public static final int THIRD_GROUP_37 = 37;

    /**
     * After the third group ends at 37, the last column takes up the fourth group's first three
     * values, which are declared last of all.
     */
    public static final int SECOND_GROUP_23 = 23;
    public static final int SECOND_GROUP_75 = 75;
    public static final int FOURTH_GROUP_1 = 1;

    public static final int SECOND_GROUP_24 = 24;
    public static final int SECOND_GROUP_76 = 76;
    public static final int FOURTH_GROUP_2 = 2;

    public static final int SECOND_GROUP_25 = 25;
    public static final int SECOND_GROUP_77 = 77;
    /**
     * Since values repeat across groups and appear out of order, look a constant up by group and
     * number rather than by where it sits in the class.
     */
    public static final int FOURTH_GROUP_3 = 3;
}
