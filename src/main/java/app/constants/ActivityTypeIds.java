/*
 * Defines integer activity type ids as public compile-time constants, each field named after its
 * own value and laid out in rows of two or three separated by blank lines. No logic lives here:
 * callers compare ints they hold against these fields, so the literal values are what matters.
 * Because static final int fields with literal initializers are inlined into the code that reads
 * them, a changed value only takes effect in classes that are recompiled. The values are not all
 * distinct, since 181 is declared under two names.
 */
package app.constants;

/**
 * Holds only static constants and keeps Java's default public constructor, so an instance would
 * carry no state; read the fields through the class name.
 */
public class ActivityTypeIds {

    /**
     * Rows down to the one starting with ACTIVITY_17 pair a two- or three-digit id with a larger
     * one; the pairing is only how the source is arranged, as no code here links the two fields.
     */
    public static final int ACTIVITY_83 = 83;
    public static final int ACTIVITY_273 = 273;
    public static final int ACTIVITY_84 = 84;
    public static final int ACTIVITY_274 = 274;
    public static final int ACTIVITY_85 = 85;
    public static final int ACTIVITY_275 = 275;

    public static final int ACTIVITY_97 = 97;
    public static final int ACTIVITY_276 = 276;

    public static final int ACTIVITY_98 = 98;
    public static final int ACTIVITY_289 = 289;

    public static final int ACTIVITY_99 = 99;
    public static final int ACTIVITY_305 = 305;

    public static final int ACTIVITY_100 = 100;
    public static final int ACTIVITY_306 = 306;

    public static final int ACTIVITY_105 = 105;
    public static final int ACTIVITY_307 = 307;

    public static final int ACTIVITY_106 = 106;
    public static final int ACTIVITY_308 = 308;

    public static final int ACTIVITY_107 = 107;
    public static final int ACTIVITY_309 = 309;

    public static final int ACTIVITY_108 = 108;
    public static final int ACTIVITY_310 = 310;

    public static final int ACTIVITY_113 = 113;
    public static final int ACTIVITY_311 = 311;

    public static final int ACTIVITY_114 = 114;
    public static final int ACTIVITY_322 = 322;

    public static final int ACTIVITY_115 = 115;
    public static final int ACTIVITY_323 = 323;

    public static final int ACTIVITY_116 = 116;
    public static final int ACTIVITY_324 = 324;

    public static final int ACTIVITY_117 = 117;
    public static final int ACTIVITY_325 = 325;

    public static final int ACTIVITY_129 = 129;
    public static final int ACTIVITY_326 = 326;

    public static final int ACTIVITY_130 = 130;
    public static final int ACTIVITY_327 = 327;

    public static final int ACTIVITY_131 = 131;
    public static final int ACTIVITY_328 = 328;

    public static final int ACTIVITY_132 = 132;
    public static final int ACTIVITY_337 = 337;

    public static final int ACTIVITY_133 = 133;
    public static final int ACTIVITY_338 = 338;

    public static final int ACTIVITY_134 = 134;
    public static final int ACTIVITY_339 = 339;

    public static final int ACTIVITY_135 = 135;
    public static final int ACTIVITY_340 = 340;

    public static final int ACTIVITY_145 = 145;
    public static final int ACTIVITY_353 = 353;

    public static final int ACTIVITY_146 = 146;
    public static final int ACTIVITY_354 = 354;

    public static final int ACTIVITY_147 = 147;
    public static final int ACTIVITY_355 = 355;

    /**
     * Rows from here to the one starting with ACTIVITY_51 hold three ids each, and in every such
     * row the values rise from left to right, e.g. 17, 148, 356.
     */
    public static final int ACTIVITY_17 = 17;
    public static final int ACTIVITY_148 = 148;
    public static final int ACTIVITY_356 = 356;

    public static final int ACTIVITY_18 = 18;
    public static final int ACTIVITY_149 = 149;
    public static final int ACTIVITY_357 = 357;

    public static final int ACTIVITY_19 = 19;
    public static final int ACTIVITY_150 = 150;
    public static final int ACTIVITY_358 = 358;

    public static final int ACTIVITY_20 = 20;
    public static final int ACTIVITY_161 = 161;
    public static final int ACTIVITY_369 = 369;

    public static final int ACTIVITY_21 = 21;
    public static final int ACTIVITY_162 = 162;
    public static final int ACTIVITY_370 = 370;

    public static final int ACTIVITY_22 = 22;
    public static final int ACTIVITY_163 = 163;
    public static final int ACTIVITY_371 = 371;

    public static final int ACTIVITY_23 = 23;
    public static final int ACTIVITY_164 = 164;
    public static final int ACTIVITY_372 = 372;

    public static final int ACTIVITY_24 = 24;
    public static final int ACTIVITY_177 = 177;
    public static final int ACTIVITY_385 = 385;

    public static final int ACTIVITY_33 = 33;
    public static final int ACTIVITY_178 = 178;
    public static final int ACTIVITY_386 = 386;

    public static final int ACTIVITY_34 = 34;
    public static final int ACTIVITY_179 = 179;
    /**
     * The third column turns from three-digit to four-digit values here and stays so through 3846;
     * as with every field, the name repeats the value, so changing a value means renaming the
     * field too.
     */
    public static final int ACTIVITY_3811 = 3811;
    
    public static final int ACTIVITY_49 = 49;
    public static final int ACTIVITY_180 = 180;
    public static final int ACTIVITY_3812 = 3812;

    public static final int ACTIVITY_50 = 50;
    public static final int ACTIVITY_181 = 181;
    public static final int ACTIVITY_3841 = 3841;
    
    /**
     * The alias that follows shares 181 with ACTIVITY_181, so the two cannot both be case labels
     * in one switch, which Java rejects as a duplicate, and any lookup from value back to name
     * cannot tell them apart.
     */
    public static final int ACTIVITY_51 = 51;
    //与 ACTIVITY_181 同值
    public static final int ACTIVITY_181_ALIAS = 181;
    public static final int ACTIVITY_3846 = 3846;

    /**
     * From here rows return to two ids, each a two-digit id paired with a three-digit one, ending
     * with 82 and 258.
     */
    public static final int ACTIVITY_52 = 52;
    public static final int ACTIVITY_182 = 182;

    public static final int ACTIVITY_53 = 53;
    public static final int ACTIVITY_193 = 193;

    public static final int ACTIVITY_65 = 65;
    public static final int ACTIVITY_194 = 194;

    public static final int ACTIVITY_66 = 66;
    public static final int ACTIVITY_209 = 209;

    public static final int ACTIVITY_67 = 67;
    public static final int ACTIVITY_210 = 210;

    public static final int ACTIVITY_68 = 68;
    public static final int ACTIVITY_211 = 211;

    public static final int ACTIVITY_69 = 69;
    public static final int ACTIVITY_225 = 225;

    public static final int ACTIVITY_70 = 70;
    public static final int ACTIVITY_226 = 226;

    public static final int ACTIVITY_71 = 71;
    public static final int ACTIVITY_227 = 227;

    public static final int ACTIVITY_72 = 72;
    public static final int ACTIVITY_241 = 241;

    public static final int ACTIVITY_73 = 73;
    public static final int ACTIVITY_242 = 242;

    public static final int ACTIVITY_81 = 81;
    public static final int ACTIVITY_257 = 257;

    public static final int ACTIVITY_82 = 82;
    /**
     * Fields are not declared in value order, with the smallest, 17, partway down the class, so
     * find a value by searching, not by position.
     */
    public static final int ACTIVITY_258 = 258;
}
