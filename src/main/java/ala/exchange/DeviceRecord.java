package ala.exchange;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Plain holder of mutable state with no methods and no synchronization. Every field is public and
 * written directly by callers, so any consistency between fields is up to them. Only
 * protocolVersion has an initial value; reference fields start as null and numeric fields start as
 * 0.
 */
public class DeviceRecord {
    public String currentKey;
    /**
     * If writer wraps fileWriter, text sits in the BufferedWriter until it is flushed or closed.
     * Closing writer also closes the stream it wraps. Closing only fileWriter leaves any buffered
     * text unwritten.
     */
    public FileWriter fileWriter;
    public String previousKey;
    /**
     * Null until a caller creates it; write or close on the unset field throws
     * NullPointerException.
     */
    public BufferedWriter writer;
    public JSONObject rootJson;
    public JSONObject currentJson;
    public JSONObject originalData;
    public JSONArray currentArray;
    /**
     * Plain int counters wrap silently when they overflow: 2147483647 + 1 becomes -2147483648.
     * Only blockCount, totalCount, powerValue, firstNumber, secondNumber and radix are long.
     */
    public int byteCounter;
    public int rowCounter;
    public int columnCounter;
    public int offset;
    public int keyMatch;
    public int printMethod;
    public int searchKey;
    public int keyCounter;
    /**
     * String arrays start as null. When these hold String.split results, split drops trailing
     * empty strings, so the length can be smaller than the number of separators plus one. For
     * example, "a,b,,".split(",") has length 2.
     */
    public String[] hexTokens;
    public String headerText;
    public long blockCount;
    public String[] parts;
    public String[] inputParts;
    public String fileName;
    public String secondFileName;
    public String[] dateParts;
    public String groupText;
    public int integerKey;
    public String baseValue;
    public String baseName;
    public String foundValue;
    public String hexResult;
    public String decodedValue;
    /**
     * Byte arrays start as null, so reading length before assignment throws NullPointerException.
     */
    public byte[] rawBytes;
    public String key;
    public String decodedText;
    public byte[] outputBytes;
    public String filterKeys;
    public String jsonType;
    public long radix;
    public char[] chars;
    public String secondJsonKey;
    /**
     * A Matcher stays bound to the Pattern and input it was made from. Assigning a new pattern
     * here does not change matcher; a new matcher must be created from it. Matcher objects keep
     * match state and are not meant for use by several threads at once.
     */
    public Pattern pattern;
    public Matcher matcher;
    /**
     * A File object only names a path. Assigning one does not create the file or directory, and
     * the path may not exist when it is later opened.
     */
    public File exportFile;
    public File exportFile2;
    public int uniqueCount;
    public File exportFile3;
    public File exportDir;
    public String currentValue;
    public File exportDir2;
    /**
     * The one field with a starting value, so every new instance holds "Protocol_V2". It is
     * neither final nor static, so each instance can change its own copy without affecting the
     * others.
     */
    public String protocolVersion = "Protocol_V2";
    /**
     * A boxed Boolean that starts as null, not false. Using it in a condition before it is
     * assigned unboxes null and throws NullPointerException. Compare with Boolean.TRUE.equals(...)
     * where it may be unset.
     */
    public Boolean notIsJson;
    public int separatorIndex;
    /**
     * Null until assigned. Each StringBuffer call is synchronized on its own, but a sequence of
     * appends from different threads can still interleave.
     */
    public StringBuffer buffer;
    public String result;
    public StringBuffer auxBuffer;
    public int endIndex;
    public int foundCount;
    public int keyMatchCounter;
    public String levelValue;
    public String hexIndex;
    public StringBuffer keyBuffer;
    public StringBuffer itemBuffer;
    public StringBuffer objectBuffer;
    public String secondKey;
    public StringBuffer scratch;
    public String optionKey;
    public String optionValue;
    public String lastIntegerIndex;
    public String secondIntegerIndex;
    public String thirdIntegerIndex;
    public String fourthIntegerIndex;
    public String byteCount;
    public int delta;
    /**
     * A separate field from errorCount further down; changing one does not change the other.
     */
    public int errorCounter;
    public int counter;
    public int sensorIndex;
    public int typeSelect;
    public int descByteCounter;
    public int levelCounter;
    public int itemIndex;
    public int byteSize;
    public int pointer;
    public int prevPointer;
    public int activeIndex;
    public int arrayType;
    public int keyNumber;
    public String level;
    /**
     * All list fields start as null, not empty, so add or size on an unset list throws
     * NullPointerException. ArrayList keeps duplicates and insertion order.
     */
    public ArrayList<String> keyNames;
    public ArrayList<String> levelInfo;
    public ArrayList<String> levelInfoOrig;
    public ArrayList<String> totalLevel;
    public ArrayList<String> arrCliSpot;
    public ArrayList<String> prevArrCli;
    public String lastItemKey;
    public String lastValueKey;
    public String prevIndex;
    public String lastTotalValue;
    /**
     * Same rule as notIsJson: this is null until assigned, and unboxing it in an if throws.
     */
    public Boolean printToFile;
    public String startText;
    public String subText;
    /**
     * Null until assigned, like the other Boolean fields; a plain test of it throws until it is
     * set.
     */
    public Boolean scanMode;
    public int splitCounter;
    public int parserCounter;
    public int totalKey;
    public int errorSelector;
    public String beforeText;
    /**
     * Holds references to JSONArray objects. A change made through an element of this list is seen
     * by anything else holding the same array.
     */
    public ArrayList<JSONArray> arrayStack;
    /**
     * Null until assigned. HashMap keeps one value per key, so a put with a repeated key replaces
     * the earlier value, and iteration order is not insertion order.
     */
    public HashMap<String, String> keyMap;
    /**
     * Null until assigned; reading it as a primitive boolean before then throws
     * NullPointerException.
     */
    public Boolean flag;
    public int keyLoop;
    public String afterText;
    public String startValue;
    public ArrayList<String> keysArray;
    public ArrayList<String> totalList;
    public ArrayList<String> cacheList;
    public ArrayList<String> prevFind;
    public ArrayList<String> prevArrCli2;
    public String mainRoot;
    public String branch;
    public long powerValue;
    public String resultA;
    public long totalCount;
    public String resultB;
    public String trainingName;
    public int letterIndex;
    public String currentLevel;
    public long firstNumber;
    public long secondNumber;
    public String nextKey;
    public String pendingKey;
    /**
     * These 499 string slots all start as null. Java string concatenation turns a null slot into
     * the four letters "null" rather than an empty string. For example, "a" + textValue001 gives
     * "anull" while the slot is unset.
     */
    public String textValue001;
    public String textValue002;
    public String textValue003;
    public String textValue004;
    public String textValue005;
    public String textValue006;
    public String textValue007;
    public String textValue008;
    public String textValue009;
    public String textValue010;
    public String textValue011;
    public String textValue012;
    public String textValue013;
    public String textValue014;
    public String textValue015;
    public String textValue016;
    public String textValue017;
    public String textValue018;
    public String textValue019;
    public String textValue020;
    public String textValue021;
    public String textValue022;
    public String textValue023;
    public String textValue024;
    public String textValue025;
    public String textValue026;
    public String textValue027;
    public String textValue028;
    public String textValue029;
    public String textValue030;
    public String textValue031;
    public String textValue032;
    public String textValue033;
    public String textValue034;
    public String textValue035;
    public String textValue036;
    public String textValue037;
    public String textValue038;
    public String textValue039;
    public String textValue040;
    public String textValue041;
    public String textValue042;
    public String textValue043;
    public String textValue044;
    public String textValue045;
    public String textValue046;
    public String textValue047;
    public String textValue048;
    public String textValue049;
    public String textValue050;
    public String textValue051;
    public String textValue052;
    public String textValue053;
    public String textValue054;
    public String textValue055;
    public String textValue056;
    public String textValue057;
    public String textValue058;
    public String textValue059;
    public String textValue060;
    public String textValue061;
    public String textValue062;
    public String textValue063;
    public String textValue064;
    public String textValue065;
    public String textValue066;
    public String textValue067;
    public String textValue068;
    public String textValue069;
    public String textValue070;
    public String textValue071;
    public String textValue072;
    public String textValue073;
    public String textValue074;
    public String textValue075;
    public String textValue076;
    public String textValue077;
    public String textValue078;
    public String textValue079;
    public String textValue080;
    public String textValue081;
    public String textValue082;
    public String textValue083;
    public String textValue084;
    public String textValue085;
    public String textValue086;
    public String textValue087;
    public String textValue088;
    public String textValue089;
    public String textValue090;
    public String textValue091;
    public String textValue092;
    public String textValue093;
    public String textValue094;
    public String textValue095;
    public String textValue096;
    public String textValue097;
    public String textValue098;
    public String textValue099;
    public String textValue100;
    public String textValue101;
    public String textValue102;
    public String textValue103;
    public String textValue104;
    public String textValue105;
    public String textValue106;
    public String textValue107;
    public String textValue108;
    public String textValue109;
    public String textValue110;
    public String textValue111;
    public String textValue112;
    public String textValue113;
    public String textValue114;
    public String textValue115;
    public String textValue116;
    public String textValue117;
    public String textValue118;
    public String textValue119;
    public String textValue120;
    public String textValue121;
    public String textValue122;
    public String textValue123;
    public String textValue124;
    public String textValue125;
    public String textValue126;
    public String textValue127;
    public String textValue128;
    public String textValue129;
    public String textValue130;
    public String textValue131;
    public String textValue132;
    public String textValue133;
    public String textValue134;
    public String textValue135;
    public String textValue136;
    public String textValue137;
    public String textValue138;
    public String textValue139;
    public String textValue140;
    public String textValue141;
    public String textValue142;
    public String textValue143;
    public String textValue144;
    public String textValue145;
    public String textValue146;
    public String textValue147;
    public String textValue148;
    public String textValue149;
    public String textValue150;
    public String textValue151;
    public String textValue152;
    public String textValue153;
    public String textValue154;
    public String textValue155;
    public String textValue156;
    public String textValue157;
    public String textValue158;
    public String textValue159;
    public String textValue160;
    public String textValue161;
    public String textValue162;
    public String textValue163;
    public String textValue164;
    public String textValue165;
    public String textValue166;
    public String textValue167;
    public String textValue168;
    public String textValue169;
    public String textValue170;
    public String textValue171;
    public String textValue172;
    public String textValue173;
    public String textValue174;
    public String textValue175;
    public String textValue176;
    public String textValue177;
    public String textValue178;
    public String textValue179;
    public String textValue180;
    public String textValue181;
    public String textValue182;
    public String textValue183;
    public String textValue184;
    public String textValue185;
    public String textValue186;
    public String textValue187;
    public String textValue188;
    public String textValue189;
    public String textValue190;
    public String textValue191;
    public String textValue192;
    public String textValue193;
    public String textValue194;
    public String textValue195;
    public String textValue196;
    public String textValue197;
    public String textValue198;
    public String textValue199;
    public String textValue200;
    public String textValue201;
    public String textValue202;
    public String textValue203;
    public String textValue204;
    public String textValue205;
    public String textValue206;
    public String textValue207;
    public String textValue208;
    public String textValue209;
    public String textValue210;
    public String textValue211;
    public String textValue212;
    public String textValue213;
    public String textValue214;
    public String textValue215;
    public String textValue216;
    public String textValue217;
    public String textValue218;
    public String textValue219;
    public String textValue220;
    public String textValue221;
    public String textValue222;
    public String textValue223;
    public String textValue224;
    public String textValue225;
    public String textValue226;
    public String textValue227;
    public String textValue228;
    public String textValue229;
    public String textValue230;
    public String textValue231;
    public String textValue232;
    public String textValue233;
    public String textValue234;
    public String textValue235;
    public String textValue236;
    public String textValue237;
    public String textValue238;
    public String textValue239;
    public String textValue240;
    public String textValue241;
    public String textValue242;
    public String textValue243;
    public String textValue244;
    public String textValue245;
    public String textValue246;
    public String textValue247;
    public String textValue248;
    public String textValue249;
    public String textValue250;
    public String textValue251;
    public String textValue252;
    public String textValue253;
    public String textValue254;
    public String textValue255;
    public String textValue256;
    public String textValue257;
    public String textValue258;
    public String textValue259;
    public String textValue260;
    public String textValue261;
    public String textValue262;
    public String textValue263;
    public String textValue264;
    public String textValue265;
    public String textValue266;
    public String textValue267;
    public String textValue268;
    public String textValue269;
    public String textValue270;
    public String textValue271;
    public String textValue272;
    public String textValue273;
    public String textValue274;
    public String textValue275;
    public String textValue276;
    public String textValue277;
    public String textValue278;
    public String textValue279;
    public String textValue280;
    public String textValue281;
    public String textValue282;
    public String textValue283;
    public String textValue284;
    public String textValue285;
    public String textValue286;
    public String textValue287;
    public String textValue288;
    public String textValue289;
    public String textValue290;
    public String textValue291;
    public String textValue292;
    public String textValue293;
    public String textValue294;
    public String textValue295;
    public String textValue296;
    public String textValue297;
    public String textValue298;
    public String textValue299;
    public String textValue300;
    public String textValue301;
    public String textValue302;
    public String textValue303;
    public String textValue304;
    public String textValue305;
    public String textValue306;
    public String textValue307;
    public String textValue308;
    public String textValue309;
    public String textValue310;
    public String textValue311;
    public String textValue312;
    public String textValue313;
    public String textValue314;
    public String textValue315;
    public String textValue316;
    public String textValue317;
    public String textValue318;
    public String textValue319;
    public String textValue320;
    public String textValue321;
    public String textValue322;
    public String textValue323;
    public String textValue324;
    public String textValue325;
    public String textValue326;
    public String textValue327;
    public String textValue328;
    public String textValue329;
    public String textValue330;
    public String textValue331;
    public String textValue332;
    public String textValue333;
    public String textValue334;
    public String textValue335;
    public String textValue336;
    public String textValue337;
    public String textValue338;
    public String textValue339;
    public String textValue340;
    public String textValue341;
    public String textValue342;
    public String textValue343;
    public String textValue344;
    public String textValue345;
    public String textValue346;
    public String textValue347;
    public String textValue348;
    public String textValue349;
    public String textValue350;
    public String textValue351;
    public String textValue352;
    public String textValue353;
    public String textValue354;
    public String textValue355;
    public String textValue356;
    public String textValue357;
    public String textValue358;
    public String textValue359;
    public String textValue360;
    public String textValue361;
    public String textValue362;
    public String textValue363;
    public String textValue364;
    public String textValue365;
    public String textValue366;
    public String textValue367;
    public String textValue368;
    public String textValue369;
    public String textValue370;
    public String textValue371;
    public String textValue372;
    public String textValue373;
    public String textValue374;
    public String textValue375;
    public String textValue376;
    public String textValue377;
    public String textValue378;
    public String textValue379;
    public String textValue380;
    public String textValue381;
    public String textValue382;
    public String textValue383;
    public String textValue384;
    public String textValue385;
    public String textValue386;
    public String textValue387;
    public String textValue388;
    public String textValue389;
    public String textValue390;
    public String textValue391;
    public String textValue392;
    public String textValue393;
    public String textValue394;
    public String textValue395;
    public String textValue396;
    public String textValue397;
    public String textValue398;
    public String textValue399;
    public String textValue400;
    public String textValue401;
    public String textValue402;
    public String textValue403;
    public String textValue404;
    public String textValue405;
    public String textValue406;
    public String textValue407;
    public String textValue408;
    public String textValue409;
    public String textValue410;
    public String textValue411;
    public String textValue412;
    public String textValue413;
    public String textValue414;
    public String textValue415;
    public String textValue416;
    public String textValue417;
    public String textValue418;
    public String textValue419;
    public String textValue420;
    public String textValue421;
    public String textValue422;
    public String textValue423;
    public String textValue424;
    public String textValue425;
    public String textValue426;
    public String textValue427;
    public String textValue428;
    public String textValue429;
    public String textValue430;
    public String textValue431;
    public String textValue432;
    public String textValue433;
    public String textValue434;
    public String textValue435;
    public String textValue436;
    public String textValue437;
    public String textValue438;
    public String textValue439;
    public String textValue440;
    public String textValue441;
    public String textValue442;
    public String textValue443;
    public String textValue444;
    public String textValue445;
    public String textValue446;
    public String textValue447;
    public String textValue448;
    public String textValue449;
    public String textValue450;
    public String textValue451;
    public String textValue452;
    public String textValue453;
    public String textValue454;
    public String textValue455;
    public String textValue456;
    public String textValue457;
    public String textValue458;
    public String textValue459;
    public String textValue460;
    public String textValue461;
    public String textValue462;
    public String textValue463;
    public String textValue464;
    public String textValue465;
    public String textValue466;
    public String textValue467;
    public String textValue468;
    public String textValue469;
    public String textValue470;
    public String textValue471;
    public String textValue472;
    public String textValue473;
    public String textValue474;
    public String textValue475;
    public String textValue476;
    public String textValue477;
    public String textValue478;
    public String textValue479;
    public String textValue480;
    public String textValue481;
    public String textValue482;
    public String textValue483;
    public String textValue484;
    public String textValue485;
    public String textValue486;
    public String textValue487;
    public String textValue488;
    public String textValue489;
    public String textValue490;
    public String textValue491;
    public String textValue492;
    public String textValue493;
    public String textValue494;
    public String textValue495;
    public String textValue496;
    public String textValue497;
    public String textValue498;
    public String textValue499;
    /**
     * Starts at 0 and is independent of errorCounter.
     */
    public int errorCount;
    public int cursor;
}
