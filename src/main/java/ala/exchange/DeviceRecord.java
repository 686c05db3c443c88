package ala.exchange;

import android.util.Base64;

import app.text.AppUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pack.ala.ala_connect.LibraryActivity;

/**
 * The codec between the device's Protocol_V2 file in its hex form (comma-separated bytes) and its
 * JSON form. parseNextToken starts it: parse state 0 decodes the hex held in buffer into JSON,
 * parse state 1 encodes the JSON held in buffer into hex. The item names come from the protocol
 * records passed in as codeTable, each "name_group_index_type_kind_length_decimals".
 * There is no synchronization. Every field is public and
 * written directly by callers, so any consistency between fields is up to them. Fields the
 * constructor does not set start as null or 0.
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
    public JSONObject currentJson;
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
    public String headerText;
    public long blockCount;
    public String[] parts;
    public String[] inputParts;
    public String fileName;
    public String secondFileName;
    public String[] dateParts;
    public String groupText;
    public int integerKey;
    public String baseName;
    public String hexResult;
    public String decodedValue;
    /**
     * Byte arrays start as null, so reading length before assignment throws NullPointerException.
     */
    public byte[] rawBytes;
    public String key;
    public String decodedText;
    public byte[] outputBytes;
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
    public int foundCount;
    public int keyMatchCounter;
    public StringBuffer itemBuffer;
    public String secondKey;
    public String optionKey;
    public String optionValue;
    public String lastIntegerIndex;
    public String secondIntegerIndex;
    public String thirdIntegerIndex;
    public String fourthIntegerIndex;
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

    /*
     * Holds the working state for one parse or export as public mutable fields. The constructor gives
     * every field an empty or zero value, then takes the caller's buffer, lists, flag and level. The
     * encode methods also leave their intermediate and final values in fields (hexValue, hexParts,
     * powerValue, radix).
     */
	public int count;
	public String hexOutput;
	public int elementIndex;
	public String fileName2;
	public String rawText;
	public String newline;
	public String chunkLabel;
	public int exportStatus;
	public int blockCounter;
	public int columnCount;
	public int pendingCount;
	public int byteValue;
	public int alignOffset;
	public int floatCount;
	public int bitCount;
	public int arrayCols;
	public int chunkCount;
	public String keyBuffer;
	public String arrayText;
	public String dateString;
	public String decimalValue;
	public String hexAccum;
	public String blockText;
	public String encodingName;
	public int pairCount;
	public int arrayCounter;
	public int targetCounter;
	public int nestLevel;
	public String separator;
	public ArrayList<String> countList;
	public ArrayList<String> dataList;
	public ArrayList<String> linesList;
	public ArrayList<String> codeTable;
	public ArrayList<String> entries;
	public String decodedString;
	public String fileVersion;
	public long seedValue;
	public String blockText2;
	public String dateString2;
	public String lapIndex;
	public int recordCount;
	public String hexParts;
	public String scratch;
	public String hexValue;
	public long parsedValue;
	public String textValue1;
	public String textValue2;
	public String textValue3;
	public String textValue4;
	public String textValue5;
	public String textValue6;
	public String textValue7;
	public String textValue8;
	public String textValue9;
	public String textValue10;
	public String textValue11;
	public String textValue12;
	public String textValue13;
	public String textValue14;
	public String textValue15;
	public String textValue16;
	public String textValue17;
	public String textValue18;
	public String textValue19;
	public String textValue20;
	public String textValue21;
	public String textValue22;
	public String textValue23;
	public String textValue24;
	public String textValue25;
	public String textValue26;
	public String textValue27;
	public String textValue28;
	public String textValue29;
	public String textValue30;
	public String textValue31;
	public String textValue32;
	public String textValue33;
	public String textValue34;
	public String textValue35;
	public String textValue36;
	public String textValue37;
	public String textValue38;
	public String textValue39;
	public String textValue40;
	public String textValue41;
	public String textValue42;
	public String textValue43;
	public String textValue44;
	public String textValue45;
	public String textValue46;
	public String textValue47;
	public String textValue48;
	public String textValue49;
	public String textValue50;
	public String textValue51;
	public String textValue52;
	public String textValue53;
	public String textValue54;
	public String textValue55;
	public String textValue56;
	public String textValue57;
	public String textValue58;
	public String textValue59;
	public String textValue60;
	public String textValue61;
	public String textValue62;
	public String textValue63;
	public String textValue64;
	public String textValue65;
	public String textValue66;
	public String textValue67;
	public String textValue68;
	public String textValue69;
	public String textValue70;
	public String textValue71;
	public String textValue72;
	public String textValue73;
	public String textValue74;
	public String textValue75;
	public String textValue76;
	public String textValue77;
	public String textValue78;
	public String textValue79;
	public String textValue80;
	public String textValue81;
	public String textValue82;
	public String textValue83;
	public String textValue84;
	public String textValue85;
	public String textValue86;
	public String textValue87;
	public String textValue88;
	public String textValue89;
	public String textValue90;
	public String textValue91;
	public String textValue92;
	public String textValue93;
	public String textValue94;
	public String textValue95;
	public String textValue96;
	public String textValue97;
	public String textValue98;
	public String textValue99;

		public DeviceRecord(int flag, StringBuffer buffer, ArrayList<String> codeTable, ArrayList<String> entries, int currentLevel) {
			// flag, enableOutput, skipNextEnd and doctorChoseDM all start as this same boxed false. Boolean
			// is immutable, so assigning one later does not change the others.
			Boolean falseFlag = false;
			this.flag = falseFlag;
			count = -1;
			this.buffer = new StringBuffer();
			hexOutput = "";
			jsonBuffer = new StringBuffer();
			elementIndex = 0;
			hexIndex = 0;
			rowCounter = 0;
			fileName = "";
			fileName2 = "";
			compressElements = new StringBuffer();
			compressObjects = new StringBuffer();
			compressFields = new StringBuffer();
			decodedValue = "";
			compressValues = new StringBuffer();
			groupText = "";
			hexResult = "";
			fileType = "";
			result = "";
			rawText = "";
			newline = "\n";
			chunkLabel = "";
			exportStatus = 0;
			arrayType = 0;
			blockCounter = 0;
			structureLevel = 0;
			columnCount = 0;
			pendingCount = 0;
			byteValue = 0;
			alignOffset = 0;
			floatCount = 0;
			// These parse to 192 (0xC0) and 128 (0x80).
			typeBase = Integer.valueOf("c0", 16);
			floatBase = Integer.valueOf("80", 16);
			bitCount = 0;
			arrayCols = 0;
			chunkCount = 0;
			keyBuffer = "";
			compressNames = new ArrayList<>();
			compressTypes = new ArrayList<>();
			levelList = new ArrayList<>();
			levelTemplates = new ArrayList<>();
			compressFloats = new ArrayList<>();
			compressBytes = new ArrayList<>();
			arrayText = "";
			dateString = "";
			decimalValue = "";
			hexAccum = "";
			enableOutput = falseFlag;
			blockText = "";
			encodingName = "";
			skipNextEnd = falseFlag;
			counter = 0;
			pairCount = 0;
			arrayCounter = 0;
			targetCounter = 0;
			headerText = "";
			arrayStack = new ArrayList<>();
			keyMap = new HashMap<>();
			doctorChoseDM = falseFlag;
			nestLevel = 0;
			separator = "_splitArray_";
			arraySuffix = "";
			countList = new ArrayList<>();
			dataList = new ArrayList<>();
			linesList = new ArrayList<>();
			this.codeTable = new ArrayList<>();
			this.entries = new ArrayList<>();
			decodedString = "";
			fileVersion = "0";
			seedValue = 0L;
			blockText2 = "";
			blockCount = 0L;
			dateString2 = "";
			lapIndex = "";
			recordCount = 0;
			hexParts = "";
			// radix and powerValue start at 256 and 1, the base and first power used by
			// encodeValue; encodeValue resets both on each call.
			radix = 256L;
			powerValue = 1L;
			scratch = "";
			hexValue = "";
			output = "";
			doctorChose = "";
			textValue1 = "";
			textValue2 = "";
			textValue3 = "";
			textValue4 = "";
			textValue5 = "";
			textValue6 = "";
			textValue7 = "";
			textValue8 = "";
			textValue9 = "";
			textValue10 = "";
			textValue11 = "";
			textValue12 = "";
			textValue13 = "";
			textValue14 = "";
			textValue15 = "";
			textValue16 = "";
			textValue17 = "";
			textValue18 = "";
			textValue19 = "";
			textValue20 = "";
			textValue21 = "";
			textValue22 = "";
			textValue23 = "";
			textValue24 = "";
			textValue25 = "";
			textValue26 = "";
			textValue27 = "";
			textValue28 = "";
			textValue29 = "";
			textValue30 = "";
			textValue31 = "";
			textValue32 = "";
			textValue33 = "";
			textValue34 = "";
			textValue35 = "";
			textValue36 = "";
			textValue37 = "";
			textValue38 = "";
			textValue39 = "";
			textValue40 = "";
			textValue41 = "";
			textValue42 = "";
			textValue43 = "";
			textValue44 = "";
			textValue45 = "";
			textValue46 = "";
			textValue47 = "";
			textValue48 = "";
			textValue49 = "";
			textValue50 = "";
			textValue51 = "";
			textValue52 = "";
			textValue53 = "";
			textValue54 = "";
			textValue55 = "";
			textValue56 = "";
			textValue57 = "";
			textValue58 = "";
			textValue59 = "";
			textValue60 = "";
			textValue61 = "";
			textValue62 = "";
			textValue63 = "";
			textValue64 = "";
			textValue65 = "";
			textValue66 = "";
			textValue67 = "";
			textValue68 = "";
			textValue69 = "";
			textValue70 = "";
			textValue71 = "";
			textValue72 = "";
			textValue73 = "";
			textValue74 = "";
			textValue75 = "";
			textValue76 = "";
			textValue77 = "";
			textValue78 = "";
			textValue79 = "";
			textValue80 = "";
			textValue81 = "";
			textValue82 = "";
			textValue83 = "";
			textValue84 = "";
			textValue85 = "";
			textValue86 = "";
			textValue87 = "";
			textValue88 = "";
			textValue89 = "";
			textValue90 = "";
			textValue91 = "";
			textValue92 = "";
			textValue93 = "";
			textValue94 = "";
			textValue95 = "";
			textValue96 = "";
			textValue97 = "";
			textValue98 = "";
			textValue99 = "";
			textValue100 = "";
			textValue101 = "";
			textValue102 = "";
			textValue103 = "";
			textValue104 = "";
			textValue105 = "";
			textValue106 = "";
			textValue107 = "";
			textValue108 = "";
			textValue109 = "";
			textValue110 = "";
			textValue111 = "";
			textValue112 = "";
			textValue113 = "";
			textValue114 = "";
			textValue115 = "";
			textValue116 = "";
			textValue117 = "";
			textValue118 = "";
			textValue119 = "";
			textValue120 = "";
			textValue121 = "";
			textValue122 = "";
			textValue123 = "";
			textValue124 = "";
			textValue125 = "";
			textValue126 = "";
			textValue127 = "";
			textValue128 = "";
			textValue129 = "";
			textValue130 = "";
			textValue131 = "";
			textValue132 = "";
			textValue133 = "";
			textValue134 = "";
			textValue135 = "";
			textValue136 = "";
			textValue137 = "";
			textValue138 = "";
			textValue139 = "";
			textValue140 = "";
			textValue141 = "";
			textValue142 = "";
			textValue143 = "";
			textValue144 = "";
			textValue145 = "";
			textValue146 = "";
			textValue147 = "";
			textValue148 = "";
			textValue149 = "";
			textValue150 = "";
			textValue151 = "";
			textValue152 = "";
			textValue153 = "";
			textValue154 = "";
			textValue155 = "";
			textValue156 = "";
			textValue157 = "";
			textValue158 = "";
			textValue159 = "";
			textValue160 = "";
			textValue161 = "";
			textValue162 = "";
			textValue163 = "";
			textValue164 = "";
			textValue165 = "";
			textValue166 = "";
			textValue167 = "";
			textValue168 = "";
			textValue169 = "";
			textValue170 = "";
			textValue171 = "";
			textValue172 = "";
			textValue173 = "";
			textValue174 = "";
			textValue175 = "";
			textValue176 = "";
			textValue177 = "";
			textValue178 = "";
			textValue179 = "";
			textValue180 = "";
			textValue181 = "";
			textValue182 = "";
			textValue183 = "";
			textValue184 = "";
			textValue185 = "";
			textValue186 = "";
			textValue187 = "";
			textValue188 = "";
			textValue189 = "";
			textValue190 = "";
			textValue191 = "";
			textValue192 = "";
			textValue193 = "";
			textValue194 = "";
			textValue195 = "";
			textValue196 = "";
			textValue197 = "";
			textValue198 = "";
			textValue199 = "";
			textValue200 = "";
			textValue201 = "";
			textValue202 = "";
			textValue203 = "";
			textValue204 = "";
			textValue205 = "";
			textValue206 = "";
			textValue207 = "";
			textValue208 = "";
			textValue209 = "";
			textValue210 = "";
			textValue211 = "";
			textValue212 = "";
			textValue213 = "";
			textValue214 = "";
			textValue215 = "";
			textValue216 = "";
			textValue217 = "";
			textValue218 = "";
			textValue219 = "";
			textValue220 = "";
			textValue221 = "";
			textValue222 = "";
			textValue223 = "";
			textValue224 = "";
			textValue225 = "";
			textValue226 = "";
			textValue227 = "";
			textValue228 = "";
			textValue229 = "";
			textValue230 = "";
			textValue231 = "";
			textValue232 = "";
			textValue233 = "";
			textValue234 = "";
			textValue235 = "";
			textValue236 = "";
			textValue237 = "";
			textValue238 = "";
			textValue239 = "";
			textValue240 = "";
			textValue241 = "";
			textValue242 = "";
			textValue243 = "";
			textValue244 = "";
			textValue245 = "";
			textValue246 = "";
			textValue247 = "";
			textValue248 = "";
			textValue249 = "";
			textValue250 = "";
			textValue251 = "";
			textValue252 = "";
			textValue253 = "";
			textValue254 = "";
			textValue255 = "";
			textValue256 = "";
			textValue257 = "";
			textValue258 = "";
			textValue259 = "";
			textValue260 = "";
			textValue261 = "";
			textValue262 = "";
			textValue263 = "";
			textValue264 = "";
			textValue265 = "";
			textValue266 = "";
			textValue267 = "";
			textValue268 = "";
			textValue269 = "";
			textValue270 = "";
			textValue271 = "";
			textValue272 = "";
			textValue273 = "";
			textValue274 = "";
			textValue275 = "";
			textValue276 = "";
			textValue277 = "";
			textValue278 = "";
			textValue279 = "";
			textValue280 = "";
			textValue281 = "";
			textValue282 = "";
			textValue283 = "";
			textValue284 = "";
			textValue285 = "";
			textValue286 = "";
			textValue287 = "";
			textValue288 = "";
			textValue289 = "";
			textValue290 = "";
			textValue291 = "";
			textValue292 = "";
			textValue293 = "";
			textValue294 = "";
			textValue295 = "";
			textValue296 = "";
			textValue297 = "";
			textValue298 = "";
			textValue299 = "";
			textValue300 = "";
			textValue301 = "";
			textValue302 = "";
			textValue303 = "";
			textValue304 = "";
			textValue305 = "";
			textValue306 = "";
			textValue307 = "";
			textValue308 = "";
			textValue309 = "";
			textValue310 = "";
			textValue311 = "";
			textValue312 = "";
			textValue313 = "";
			textValue314 = "";
			textValue315 = "";
			textValue316 = "";
			textValue317 = "";
			textValue318 = "";
			textValue319 = "";
			textValue320 = "";
			textValue321 = "";
			textValue322 = "";
			textValue323 = "";
			textValue324 = "";
			textValue325 = "";
			textValue326 = "";
			textValue327 = "";
			textValue328 = "";
			textValue329 = "";
			textValue330 = "";
			textValue331 = "";
			textValue332 = "";
			textValue333 = "";
			textValue334 = "";
			textValue335 = "";
			textValue336 = "";
			textValue337 = "";
			textValue338 = "";
			textValue339 = "";
			textValue340 = "";
			textValue341 = "";
			textValue342 = "";
			textValue343 = "";
			textValue344 = "";
			textValue345 = "";
			textValue346 = "";
			textValue347 = "";
			textValue348 = "";
			textValue349 = "";
			textValue350 = "";
			textValue351 = "";
			textValue352 = "";
			textValue353 = "";
			textValue354 = "";
			textValue355 = "";
			textValue356 = "";
			textValue357 = "";
			textValue358 = "";
			textValue359 = "";
			textValue360 = "";
			textValue361 = "";
			textValue362 = "";
			textValue363 = "";
			textValue364 = "";
			textValue365 = "";
			textValue366 = "";
			textValue367 = "";
			textValue368 = "";
			textValue369 = "";
			textValue370 = "";
			textValue371 = "";
			textValue372 = "";
			textValue373 = "";
			textValue374 = "";
			textValue375 = "";
			textValue376 = "";
			textValue377 = "";
			textValue378 = "";
			textValue379 = "";
			textValue380 = "";
			textValue381 = "";
			textValue382 = "";
			textValue383 = "";
			textValue384 = "";
			textValue385 = "";
			textValue386 = "";
			textValue387 = "";
			textValue388 = "";
			textValue389 = "";
			textValue390 = "";
			textValue391 = "";
			textValue392 = "";
			textValue393 = "";
			textValue394 = "";
			textValue395 = "";
			textValue396 = "";
			textValue397 = "";
			textValue398 = "";
			textValue399 = "";
			textValue400 = "";
			textValue401 = "";
			textValue402 = "";
			textValue403 = "";
			textValue404 = "";
			textValue405 = "";
			textValue406 = "";
			textValue407 = "";
			textValue408 = "";
			textValue409 = "";
			textValue410 = "";
			textValue411 = "";
			textValue412 = "";
			textValue413 = "";
			textValue414 = "";
			textValue415 = "";
			textValue416 = "";
			textValue417 = "";
			textValue418 = "";
			textValue419 = "";
			textValue420 = "";
			textValue421 = "";
			textValue422 = "";
			textValue423 = "";
			textValue424 = "";
			textValue425 = "";
			textValue426 = "";
			textValue427 = "";
			textValue428 = "";
			textValue429 = "";
			textValue430 = "";
			textValue431 = "";
			textValue432 = "";
			textValue433 = "";
			textValue434 = "";
			textValue435 = "";
			textValue436 = "";
			textValue437 = "";
			textValue438 = "";
			textValue439 = "";
			textValue440 = "";
			textValue441 = "";
			textValue442 = "";
			textValue443 = "";
			textValue444 = "";
			textValue445 = "";
			textValue446 = "";
			textValue447 = "";
			textValue448 = "";
			textValue449 = "";
			textValue450 = "";
			textValue451 = "";
			textValue452 = "";
			textValue453 = "";
			textValue454 = "";
			textValue455 = "";
			textValue456 = "";
			textValue457 = "";
			textValue458 = "";
			textValue459 = "";
			textValue460 = "";
			textValue461 = "";
			textValue462 = "";
			textValue463 = "";
			textValue464 = "";
			textValue465 = "";
			textValue466 = "";
			textValue467 = "";
			textValue468 = "";
			textValue469 = "";
			textValue470 = "";
			textValue471 = "";
			textValue472 = "";
			textValue473 = "";
			textValue474 = "";
			textValue475 = "";
			textValue476 = "";
			textValue477 = "";
			textValue478 = "";
			textValue479 = "";
			textValue480 = "";
			textValue481 = "";
			textValue482 = "";
			textValue483 = "";
			textValue484 = "";
			textValue485 = "";
			textValue486 = "";
			textValue487 = "";
			textValue488 = "";
			textValue489 = "";
			textValue490 = "";
			textValue491 = "";
			textValue492 = "";
			textValue493 = "";
			textValue494 = "";
			textValue495 = "";
			textValue496 = "";
			textValue497 = "";
			textValue498 = "";
			textValue499 = "";
			// This clears the empty list made above, not the caller's codeTable, because the
			// caller's list is only stored on the next lines. Moving the clear below that
			// assignment would empty the list the caller passed in.
			this.codeTable.clear();
			// The int parameter flag is stored in parseState; the Boolean field flag stays false.
			this.parseState = flag;
			// The caller's StringBuffer is kept by reference and replaces the one made above. Text
			// appended through this.buffer therefore shows up in the caller's buffer, and the
			// reverse.
			this.buffer = buffer;
			// codeTable and entries are likewise the caller's own lists, shared rather than
			// copied.
			this.codeTable = codeTable;
			this.entries = entries;
			this.baseLevel = currentLevel;
			exportStatus = 0;
			fileName2 = "";
			fileName = "";
		}

		public static int charToInt(char ch) {
			// Returns the UTF-16 code unit, e.g. 'A' gives 65. A character outside the Basic
			// Multilingual Plane arrives as two surrogates, and each is converted separately.
			return ch;
		}

		private int hexDigitValue(char ch) {
			if (ch >= '0' && ch <= '9')
				return ch - '0';

			if (ch >= 'A' && ch <= 'F')
				return ch - 'A' + 10;

			if (ch >= 'a' && ch <= 'f')
				return ch - 'a' + 10;

			// Anything outside 0-9, A-F and a-f, including spaces and signs, ends up here. Upper
			// and lower case give the same value, e.g. 'c' and 'C' both give 12.
			throw new RuntimeException("invalid hex char '" + ch + "'");
		}

		// Parses the string as pairs of hex digits; only the byte of the last pair is returned.
		private byte hexToByte(String hex) {
			if (hex == null)
				return 0;

			byte b = 0;
			for (int i = 0, len = hex.length(); i < len; i += 2) {
				// Each pass overwrites b, so "12ab" returns the byte of "ab", 171, which as a
				// signed byte is -85. An odd length throws StringIndexOutOfBoundsException on the
				// unpaired last digit. An empty string returns 0, as null does, since the loop
				// never runs.
				b = (byte)((hexDigitValue(hex.charAt(i)) << 4) | hexDigitValue(hex.charAt(i+1)));
			}

			return b;
		}

		// Position 0 gives i % 256, position 1 gives i / 256, both in hex.
		public String encodeLengthByte(int i,int j){
			// The result also stays in the field hexValue until the next call.
			hexValue="";

			switch (j) {
			case 0:
				// No zero padding: i = 300 gives "2c" at position 0 and "1" at position 1. A
				// negative i gives a negative remainder, so -1 returns "ffffffff" at position 0
				// and "0" at position 1.
				hexValue = Integer.toHexString(i%256);
				break;
			case 1:
				hexValue = Integer.toHexString(i/256);
				break;
			// Positions 2, 3 and any other value return "".
			case 2:
				break;
			case 3:
				break;
			default:
				break;
			}

			return hexValue;
		}

		// For each position k from 1 to i, appends "," and the hex of target / 256^(k-1) % 256.
		public String encodeValue(int i,String target){
			hexParts = "";
			  // target must be a decimal long. Null or any other text throws NumberFormatException
			  // here, leaving hexParts as "".
			  this.parsedValue = Long.parseLong(target);
			  this.radix = 256L;
			  int loopIndex = 1;
			  int digitCount = i;
			  
			  do {			    
			    // With i at 0 or below, this test fails on the first pass and the method returns
			    // "".
			    if (loopIndex <= digitCount) {
			      this.powerValue = 1;
			      // 256^0 is 1, so this only skips the first position; from the second on,
			      // powerValue becomes 256^(k-1). Math.pow is exact for these powers up to 256^7.
			      // At k = 8, 256^8 = 2^64 is cast to Long.MAX_VALUE.
			      if (Math.pow(this.radix, loopIndex - 1) != 1)
			        this.powerValue = (long) Math.pow(this.radix, loopIndex - 1);
			      
			      // With i = 2 and target "300", position 1 gives 300 / 1 % 256 = 44, or "2c", and
			      // position 2 gives 300 / 256 % 256 = 1, or "1". The result is ",2c,1": lowest
			      // byte first, a leading comma and no zero padding. A negative target gives a
			      // negative remainder, so -1 yields "ffffffffffffffff" at position 1.
			      hexParts = hexParts + "," +Long.toHexString(this.parsedValue/ powerValue% this.radix);
			      loopIndex++;
			    }
			  } while (loopIndex <= digitCount);
			  
			  return hexParts;
			}
    public int firstByte;
    public String rawInput;
    public String text;
    public String hexResult2;
    public int arrayRows;
    public int floatBase;
    public String typeName;
    public String extraText;
    public String labelText;
    public String noteText;
    public int parseState;
    public int baseLevel;

    public String encodeString(String str) {
        return (str.equals("3") || str.equals("4") || str.equals("18") || str.equals("19") || str.equals("21") || str.equals("30") || str.equals("31")) ? "5" : "6";
    }

    public String decodeHexNumber(String hexData, int byteCount, int decimalPlaces) {
        if (LibraryActivity.alaDeBugShow) {
            String packageName = LibraryActivity.context.getPackageName();
        }
        rawInput = hexData;
        inputParts = hexData.split(",");
        decodedText = "0";
        blockCount = 0L;
        blockText = "";
        int i = byteCount;
        while (i > 0) {
            blockText += (inputParts[i - 1].length() < 2 ? "0" : "") + inputParts[i - 1];
            i--;
        }
        // The tokens are little-endian: "34,12" with byteCount 2 becomes "1234", which is 4660, or
        // "46.6" with 2 decimal places. byteCount must not exceed the number of tokens.
        blockCount = Long.valueOf(blockText, 16).longValue();
        if (decimalPlaces > 0) {
            decodedText = String.valueOf(((double) blockCount) / Math.pow(10.0d, decimalPlaces));
        } else {
            decodedText = String.valueOf((int) blockCount);
        }
        if (LibraryActivity.alaDeBugShow) {
            String packageName2 = LibraryActivity.context.getPackageName();
        }
        rawInput = decodedText;
        return rawInput;
    }

    public String buildField(String tagCode, String valueLen, String fieldType, String keySize, String keyLen, String length, String decimals, String rawValue) {
        String value = rawValue;
        int byteCount = Integer.valueOf(length).intValue();
        int mode;
        String token = "";
        if (fieldType.equals("number")) {
            if (Integer.valueOf(decimals).intValue() > 0) {
                // With decimals, the fraction is padded or cut to that many digits and the separator
                // removed, so the digits form the scaled integer: with 2 decimals "12.34" becomes
                // "1234" and "12.3" becomes "1230".
                String[] number = (rawValue.replace(",", ".") + ".").split("\\.");
                String fraction = (number.length > 1 ? number[1] : "") + "0000000000";
                value = number[0] + fraction.substring(0, Integer.valueOf(decimals).intValue());
            } else {
                String numeric = rawValue.replace(",", ".");
                // Rounds half up by adding 1 when the text has ".5" to ".9", so "2.7" becomes 3;
                // the cast then cuts off the fraction.
                value = String.valueOf((int) ((numeric.contains(".5") || numeric.contains(".6") || numeric.contains(".7") || numeric.contains(".8") || numeric.contains(".9")) ? Float.parseFloat(numeric) + 1.0F : Float.parseFloat(numeric)));
            }
            if (isNumeric(value)) {
                mode = 3;
            } else {
                // Text that is not a plain number is sent as UTF-8, and the count restarts so the
                // byte total is built from the encoded bytes.
                byteCount = 0;
                mode = 4;
            }
        } else if (fieldType.equals("utf8")) {
            byteCount = 0;
            mode = 4;
        } else if (fieldType.equals("b64b")) {
            byteCount = 0;
            mode = 8;
        } else if (fieldType.equals("utc")) {
            mode = 9;
        } else if (fieldType.equals("2sc")) {
            mode = 10;
        } else {
            mode = 2;
        }
        if (mode == 3) {
            token = AppUtils.newBuilderWith("").append(encodeValue(byteCount, value)).toString();
        } else if (mode == 4) {
            if (value.length() > 0) {
                String hexToken = token;
                try {
                    for (int i = 0; i < value.length(); i++) {
                        String encoded = URLEncoder.encode(String.valueOf(value.charAt(i)), "utf-8").replace("+", "%20");
                        if (encoded.contains("%")) {
                            // These three signs come out of URLEncoder as one %XX escape; dropping
                            // the "%" leaves a single hex token.
                            if (String.valueOf(value.charAt(i)).equals("+") || String.valueOf(value.charAt(i)).equals("-") || String.valueOf(value.charAt(i)).equals(":")) {
                                encoded = encoded.replace("%", "");
                            }
                            for (String part : encoded.split("%")) {
                                if (part.split("%").length > 0 && !part.equals("")) {
                                    hexToken = hexToken + "," + part;
                                    // byteCount counts one for each hex token added, so the header
                                    // length matches the payload.
                                    byteCount++;
                                }
                            }
                        } else {
                            hexToken = hexToken + "," + Integer.toHexString(Integer.valueOf(convertChars(encoded)).intValue());
                            byteCount++;
                        }
                    }
                } catch (Exception e) {
                }
                token = hexToken;
            }
        } else if (mode == 8) {
            if (value.length() > 0) {
                String hexToken2 = token;
                try {
                    // The value is a data URL, decoded with Base64.NO_WRAP. Without ";base64,"
                    // the index throws, the exception is caught, and the token stays empty.
                    for (byte b : Base64.decode(value.split(";base64,")[1], Base64.NO_WRAP)) {
                        hexToken2 = hexToken2 + "," + Integer.toHexString(b & 255);
                        byteCount++;
                    }
                } catch (Exception e) {
                }
                token = hexToken2;
            }
        } else if (mode == 9) {
            // The offset sign is read before the stripping, because "-" is removed together with
            // the date dashes, so a negative offset ends up with flag 0.
            int plusFlag = value.contains("+") ? 1 : 0;
            String cleanTs = value.replaceAll("-", "").replace(":", "").replace("T", "").replace("+", "");
            if (cleanTs.contains(".")) {
                // With a fraction the stripped form is 14 date-time digits, the dot, 3 fraction
                // digits, then the offset, so positions 14 to 17 are dropped and 18 to 21 are kept
                // as the offset.
                cleanTs = cleanTs.substring(0, 14) + cleanTs.substring(18, 22);
            }
            // The four-digit year becomes two tokens, the two zero bytes sit before the sign flag,
            // and the offset fills the last two tokens; byteCount keeps the value parsed from
            // length.
            token = "," + cleanTs.substring(0, 2) + "," + cleanTs.substring(2, 4) + "," + cleanTs.substring(4, 6) + "," + cleanTs.substring(6, 8) + "," + cleanTs.substring(8, 10) + "," + cleanTs.substring(10, 12) + "," + cleanTs.substring(12, 14) + ",00,00," + String.valueOf(plusFlag) + "," + cleanTs.substring(14, 16) + "," + cleanTs.substring(16, 18);
        } else if (mode == 10) {
            token = toHexBytes(value, byteCount, Integer.valueOf(decimals).intValue());
        }
        // The header lists tag, value length, type, key size, key length, byte count and decimals
        // plus floatBase, each in hex; the type and the byte count are wrapped in underscores.
        return AppUtils.concatThreeStrings("\n", "," + String.valueOf(Integer.toHexString(Integer.valueOf(tagCode).intValue())) + "," + String.valueOf(Integer.toHexString(Integer.valueOf(valueLen).intValue())) + ",_" + fieldType + "_," + String.valueOf(Integer.toHexString(Integer.valueOf(keySize).intValue())) + "," + String.valueOf(Integer.toHexString(Integer.valueOf(keyLen).intValue())) + ",_" + String.valueOf(Integer.toHexString(Integer.valueOf(byteCount).intValue())) + "_," + String.valueOf(Integer.toHexString(Integer.valueOf(decimals).intValue() + this.floatBase)), token);
    }

    public JSONObject descendInto(String key, JSONObject json) throws JSONException {
        // Keys are matched only on the part before the first "_".
        return json.getJSONObject(key.split("_")[0]);
    }

    public void parseNextToken() {
        loadReplacements();
        // State 0 parses the root header, state 1 hands over to convertJsonToHex, and any other state
        // does nothing.
        int state = this.parseState;
        if (state != 0) {
            if (state == 1) {
                convertJsonToHex();
            }
        } else {
            exportHex(this.buffer.toString(), this.baseLevel, Boolean.valueOf(false));
            this.hexList = this.buffer.toString().split(",");
            this.keyHigh = Integer.valueOf(this.hexList[this.hexIndex], 16);
            this.keyLow = Integer.valueOf(this.hexList[this.hexIndex + 1], 16);
            // The third byte, counted from typeBase, selects the value type; unknown codes keep the previous one
            int typeByte = Integer.valueOf(this.hexList[this.hexIndex + 2], 16).intValue();
            if (typeByte == this.typeBase) {
                this.typeName = "False";
            } else if (typeByte == this.typeBase + 1) {
                this.typeName = "Ture";
            } else if (typeByte == this.typeBase + 2) {
                this.typeName = "Null";
            } else if (typeByte == this.typeBase + 3) {
                this.typeName = "Number";
            } else if (typeByte == this.typeBase + 4) {
                this.typeName = "String";
            } else if (typeByte == this.typeBase + 5) {
                this.typeName = "Array";
            } else if (typeByte == this.typeBase + 6) {
                this.typeName = "Object";
            } else if (typeByte == this.typeBase + 7) {
                this.typeName = "Hpack";
            } else if (typeByte == this.typeBase + 8) {
                this.typeName = "b64b";
            } else if (typeByte == this.typeBase + 9) {
                this.typeName = "Time";
            } else if (typeByte == this.typeBase + 10) {
                this.typeName = "2sc";
            }
            // The level is two bytes with the high byte at +4, so "05,01" at +3 and +4 gives
            // 0x0105, which is 261.
            this.inValue = Integer.valueOf(this.hexList[this.hexIndex + 4] + this.hexList[this.hexIndex + 3], 16);
            this.byteSize = Integer.valueOf(this.hexList[this.hexIndex + 5], 16);
            // floatBase is added when writing in buildField and taken away here, so it must be the
            // same value on both sides.
            this.floatValue = Integer.valueOf(this.hexList[this.hexIndex + 6], 16).intValue() - this.floatBase;
            this.firstByte = Integer.valueOf(this.hexList[this.hexIndex + 7], 16);
            int start = this.hexIndex;
            // Header tokens sit at +0 to +6 and the payload starts at +7, so a 2-byte payload at
            // hexIndex 0 puts the next header at 9.
            this.hexIndex = this.byteSize + 7 + start;
            this.hexEnd = this.hexList.length;
            this.elementIndex = 0;
            this.structureLevel = 0;
            // levelList starts as a countdown one above the root level; levelTemplates keeps the
            // original value.
            this.levelList.add(String.valueOf(this.inValue + 1));
            this.levelTemplates.add(String.valueOf(this.inValue));
            if (LibraryActivity.alaDeBugShow) {
                LibraryActivity.context.getPackageName();
            }
            if (LibraryActivity.alaDeBugShow) {
                LibraryActivity.context.getPackageName();
            }
            this.jsonBuffer.append("{\n");
            parseItem();
        }
    }

    public void expandGroup(int i) {
        // Index 0 has no parent line to write into, so it is left alone.
        if (i != 0) {
            String[] counts = this.countList.get(i).split(this.separator);
            String[] values = this.dataList.get(i).split(this.separator);
            int first = Integer.valueOf(counts[0]).intValue();
            int second = Integer.valueOf(counts[1]).intValue();
            int columns = Integer.valueOf(counts[2]).intValue();
            // The count list holds first, second and columns, then the group sizes from index 3
            // on.
            int groups = (counts.length - 3) / columns;
            int rows = values.length / columns;
            int offset = 0;
            for (int group = 0; group < groups; group++) {
                int size = Integer.valueOf(counts[group + 3]).intValue();
                String line = AppUtils.newBuilderWith(AppUtils.newBuilderWith("")
                        .append(toTaggedHex("," + first + "," + second + ",5," + Integer.valueOf(encodeLengthByte(size, 0), 16) + "," + Integer.valueOf(encodeLengthByte(size, 1), 16) + ",0,0")).toString())
                        .append(toTaggedHex(AppUtils.newBuilderWith(",254,254,6,").append(Integer.valueOf(encodeLengthByte(columns, 0), 16)).append(",").append(Integer.valueOf(encodeLengthByte(columns, 1), 16)).append(",0,128").toString())).toString();
                for (int row = 0; row < size; row++) {
                    for (int col = 0; col < columns; col++) {
                        // The values are stored column-major: with 2 columns and 6 values there
                        // are 3 rows, so a group of size 1 takes values[0] and values[3].
                        line = AppUtils.newBuilderWith(line).append(values[(col * rows) + offset + row]).toString();
                    }
                }
                offset += size;
                putLine(this.dataList, i - 1, line);
            }
        }
    }

    public void emitRow(int rowStart, int length, int decimals, int typeCode, int depth, String suffix) {
        this.hexResult2 = "";
        // Joins the payload tokens with commas; a length of 0 gives an empty string.
        for (int i = 0; i < length; i++) {
            StringBuilder sb = new StringBuilder();
            sb.append(this.hexResult2);
            if (i < length - 1) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(this.hexList[rowStart + i + 7]);
                sb2.append(",");
                sb.append(sb2.toString());
            } else if (i == length - 1) {
                sb.append(this.hexList[rowStart + i + 7]);
            }
            this.hexResult2 = sb.toString();
        }
        if (depth == 0) {
            suffix = depthToHex(depth);
        }
        beginTable();
        continueTable();
        String hex = this.hexResult2;
        this.result = hex;
        // These type codes match the offsets from typeBase in parseNextToken; any other code keeps
        // the raw hex.
        if (typeCode == 3) {
            this.result = decodeHexNumber(hex, length, decimals);
        } else if (typeCode == 4) {
            this.result = hexToText(hex);
        } else if (typeCode == 9) {
            this.result = toIsoDate(hex);
        } else if (typeCode == 10) {
            this.result = hexToSigned(hex, length, decimals);
        }
        this.jsonBuffer.append(this.arrayPrefix + this.pendingKey + " \"" + this.result + "\"" + suffix + this.arraySuffix);
        clearOutputs();
        int start = this.hexIndex;
        if (start < this.hexEnd) {
            this.elementIndex = 0;
            // Advances from the shared hexIndex, not from rowStart. parseItem's loop reads the
            // item there.
            this.hexIndex = length + 7 + start;
        }
    }

    /**
     * Array levels are stored as "x_rows_cols" and other levels as a plain count; structureLevel
     * points at the current level.
     */
    public void updateStack(String value, int mode) {
        switch (mode) {
            case -3:
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                ArrayList<String> arrayList = this.levelList;
                int i = this.structureLevel;
                StringBuilder sb = new StringBuilder();
                sb.append(this.levelTemplates.get(this.structureLevel).split("_")[0]);
                sb.append("_");
                StringBuilder sb2 = new StringBuilder();
                sb2.append("");
                // Resets the column count to its original value and uses up one row.
                sb2.append(Integer.valueOf(this.levelList.get(this.structureLevel).split("_")[1]).intValue() - 1);
                sb.append(sb2.toString());
                sb.append("_");
                sb.append(this.levelTemplates.get(this.structureLevel).split("_")[2]);
                arrayList.set(i, sb.toString());
                this.arrayCols = Integer.valueOf(this.levelTemplates.get(this.structureLevel).split("_")[2]).intValue();
                this.arrayRows = Integer.valueOf(this.levelList.get(this.structureLevel).split("_")[1]).intValue() - 1;
                // Closes the current row object and opens the next one.
                this.arraySuffix = AppUtils.appendTwoStrings(new StringBuilder(), this.arraySuffix, "},\n{");
                return;
            case -2:
                // For an array, only the column count (the third field) is decremented.
                if (value.contains("_")) {
                    if (LibraryActivity.alaDeBugShow) {
                        LibraryActivity.context.getPackageName();
                    }
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(value.split("_")[0]);
                    sb3.append("_");
                    sb3.append(value.split("_")[1]);
                    sb3.append("_");
                    StringBuilder sb4 = new StringBuilder();
                    sb4.append("");
                    sb4.append(Integer.valueOf(value.split("_")[2]).intValue() - 1);
                    sb3.append(sb4.toString());
                    value = sb3.toString();
                } else {
                    if (LibraryActivity.alaDeBugShow) {
                        LibraryActivity.context.getPackageName();
                    }
                    StringBuilder sb5 = new StringBuilder();
                    sb5.append("");
                    sb5.append(Integer.valueOf(value).intValue() - 1);
                    value = sb5.toString();
                }
                this.levelList.set(this.structureLevel, value);
                return;
            case -1:
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                // Pops the current level and writes value into the parent; structureLevel must be at
                // least 1.
                this.levelList.remove(this.structureLevel);
                this.levelTemplates.remove(this.structureLevel);
                this.structureLevel--;
                this.levelList.set(this.structureLevel, value);
                return;
            case 0:
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                this.structureLevel++;
                // Slots left over from an earlier, deeper pass are reused instead of added.
                if (this.structureLevel == this.levelList.size()) {
                    this.levelList.add(value);
                } else {
                    this.levelList.set(this.structureLevel, value);
                }
                if (this.structureLevel == this.levelTemplates.size()) {
                    this.levelTemplates.add(value);
                    return;
                } else {
                    this.levelTemplates.set(this.structureLevel, value);
                    return;
                }
            case 1:
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                this.levelList.remove(this.structureLevel);
                this.levelTemplates.remove(this.structureLevel);
                this.structureLevel--;
                // An exhausted array level with rows left starts its next row
                if (this.levelList.get(this.structureLevel).contains("_")
                        && Integer.valueOf(this.levelList.get(this.structureLevel).split("_")[2]).intValue() == 0
                        && Integer.valueOf(this.levelList.get(this.structureLevel).split("_")[1]).intValue() > 1) {
                    updateStack("", -3);
                }
                return;
            case 10:
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                // Drops every level except the root's current entry.
                this.levelTemplates.clear();
                this.levelTemplates.add(this.levelList.get(0));
                return;
            default:
                return;
        }
    }

    /*
     * Turns JSON records into an encoded command string in output. arrayNestingLevel tracks nesting: 0 for
     * top-level scalars, 1 inside an array opened by startArray. All state sits in public fields with
     * no synchronization, so calls must not overlap across threads.
     */
    public String output;
    public int position;
    public String fileMd5;
    public String title;
    public String subtitle;
    public String header;
    public String footer;
    public String prefix;
    public String suffix;
    public String label;
    public String caption;
    public String note;
    public String summary;
    public String description;
    public String remark;
    public String detail;
    public int option;

    /**
     * Does nothing unless main is true. A count of -1 selects open-ended mode; any other count is
     * an exclusive upper bound for counter.
     */
    public void processRecords(String command, int count, Boolean main) {
        if (!main) return;
        if (count != -1) {
            counter++;
            // counter is bumped before the loop, so with counter 0 and count 4 only indices 1, 2
            // and 3 are visited. The loop leaves counter at count and does not reset it.
            while (counter < count) {
                for (int i = 0; i < entries.size(); i++) {
                    // Entries read as key_command_index. An underscore inside the key would shift
                    // command and index into the wrong fields.
                    String[] pair = entries.get(i).split("_");
                    if(pair[1].equals(command)&&pair[2].equals(String.valueOf(counter))) {
                        try {
                            String keyed = pair[0].toString();
                            switch (arrayNestingLevel) {
                                case 0:
                                    // Only non-empty values without braces or brackets count as
                                    // scalars here. Nested objects and arrays are left for
                                    // startArray and appendRecords.
                                    if (!currentJson.optString(keyed).equals("") && !currentJson.optString(keyed).contains("{") && !currentJson.optString(keyed).contains("[")) {
                                        if (valueGetCount > 0)
                                            valueGetCount--;
                                        if (LibraryActivity.alaDeBugShow) {
                                            LibraryActivity.context.getPackageName();
                                            currentJson.getString(keyed);
                                        }
                                        if (LibraryActivity.alaDeBugShow) {
                                            LibraryActivity.context.getPackageName();
                                        }
                                        // Only the exact text "true" encodes as 1. Every other
                                        // value, including "1", encodes as 0.
                                        output = output + toTaggedHex("," + pair[1] + "," + pair[2] + "," + (currentJson.getString(keyed).equals("true")   ? "1" : "0") + ",0,0,0,0");
                                    }
                                    break;
                                case 1:
                                    // For group 8 at counters 53 and 54 the top-level value is
                                    // never taken. Those always go through the per-element branch.
                                    if (!currentJson.optString(keyed).equals("") && !(command + "_" + counter).equals("8_53") && !(command + "_" + counter).equals("8_54")) {
                                        if (LibraryActivity.alaDeBugShow) {
                                            LibraryActivity.context.getPackageName();
                                            currentJson.getString(keyed);
                                        }
                                        if (LibraryActivity.alaDeBugShow) {
                                            LibraryActivity.context.getPackageName();
                                        }
                                        output = output + interleaveRecord() + toTaggedHex("," + pair[1] + "," + pair[2] + "," + (currentJson.getString(keyed).equals("true")   ? "1" : "0") + ",0,0,0,0");

                                        enableOutput = true;
                                        arrayNestingLevel = 0;
                                        currentArray = null;
                                        // This break leaves only the switch. Later entries in the
                                        // same pass are matched with arrayNestingLevel already back at 0.
                                        arrayStack.clear();
                                        break;
                                    } else {
                                        for (int j = 0; j < currentArray.length(); j++) {
                                            JSONObject entry = currentArray.getJSONObject(j);
                                            if (!entry.optString(keyed).equals("")) {
                                                String line = toTaggedHex("," + pair[1] + "," + pair[2] + "," + (entry.getString(keyed).equals("true")   ? "1" : "0") + ",0,0,0,0");
                                                if (LibraryActivity.alaDeBugShow) {
                                                    LibraryActivity.context.getPackageName();
                                                    entry.getString(keyed);
                                                }
                                                // arrayNestingLevel is 1 here, so every element line goes to
                                                // slot 0 of dataList.
                                                putLine(dataList, arrayNestingLevel - 1, line);
                                            }
                                        }
                                    }
                            }
                        } catch (JSONException e) {
                            // a failed lookup skips the restore check for this entry
                            continue;
                        }
                        // Once valueGetCount reaches zero, each entry that gets past the switch
                        // switches currentJson back to tempObjectFrom, even if nothing was written.
                        if (valueGetCount <= 0) {
                            currentJson = tempObjectFrom;
                            valueGetCount = 0;
                        }
                    }
                }
                counter++;
            }
        } else if (count == -1) {
            counter++;
            // In open-ended mode, counter is only a rising lower bound, and entries are taken in
            // list order. Starting from 0, entries with indices 1 and 1 give one match: the second
            // fails 1 >= 2.
            for (int i = 0; i < entries.size(); i++) {
                String[] pair = entries.get(i).split("_");
                // A non-numeric index throws NumberFormatException, which the JSONException
                // handler does not catch.
                if(pair[1].equals(command)&&Integer.valueOf(pair[2])>=counter) {
                    try {
                        String keyed = pair[0].toString();
                        switch (arrayNestingLevel) {
                            case 0:
                                if (!currentJson.optString(keyed).equals("") && !currentJson.optString(keyed).contains("{") && !currentJson.optString(keyed).contains("[")) {
                                    if (valueGetCount > 0)
                                        valueGetCount--;
                                    if (LibraryActivity.alaDeBugShow) {
                                        LibraryActivity.context.getPackageName();
                                        currentJson.getString(keyed);
                                    }
                                    if (LibraryActivity.alaDeBugShow) {
                                        LibraryActivity.context.getPackageName();
                                    }
                                    output = output + toTaggedHex("," + pair[1] + "," + pair[2] + "," + (currentJson.getString(keyed).equals("true")   ? "1" : "0") + ",0,0,0,0");
                                }
                                break;
                            case 1:
                                if (!currentJson.optString(keyed).equals("") && !(command + "_" + counter).equals("8_53") && !(command + "_" + counter).equals("8_54")) {
                                    if (LibraryActivity.alaDeBugShow) {
                                        LibraryActivity.context.getPackageName();
                                        currentJson.getString(keyed);
                                    }
                                    if (LibraryActivity.alaDeBugShow) {
                                        LibraryActivity.context.getPackageName();
                                    }
                                    output = output + interleaveRecord() + toTaggedHex("," + pair[1] + "," + pair[2] + "," + (currentJson.getString(keyed).equals("true")   ? "1" : "0") + ",0,0,0,0");
                                    enableOutput = true;
                                    arrayNestingLevel = 0;
                                    currentArray = null;
                                    arrayStack.clear();
                                    break;
                                } else {
                                    for (int j = 0; j < currentArray.length(); j++) {
                                        JSONObject entry = currentArray.getJSONObject(j);
                                        if (!entry.optString(keyed).equals("")) {
                                            String line = toTaggedHex("," + pair[1] + "," + pair[2] + "," + (entry.getString(keyed).equals("true")   ? "1" : "0") + ",0,0,0,0");
                                            if (LibraryActivity.alaDeBugShow) {
                                                LibraryActivity.context.getPackageName();
                                                entry.getString(keyed);
                                            }
                                            putLine(dataList, arrayNestingLevel - 1, line);
                                        }
                                    }
                                }
                        }
                    } catch (JSONException e) {
                        // a failed lookup skips the restore check but still advances the counter
                        counter++;
                        continue;
                    }
                    if (valueGetCount <= 0) {
                        currentJson = tempObjectFrom;
                        valueGetCount = 0;
                    }
                    counter++;
                }
            }
            // Open-ended mode always ends with counter at 0, unlike bounded mode.
            counter = 0;
        }
    }

    /**
     * Writes data to exportV2 under the library folder. Type 0 names the file with "at", any other
     * type with "lt".
     */
    public void exportToFile(String data, Boolean status,int type) {
        String baseName = type==0?"at":"lt";

        // Locale.US keeps the digits in the name ASCII whatever the device locale is.
        SimpleDateFormat dateTime = new SimpleDateFormat("yyyy-MM-dd_HHmmss", Locale.US);
        String timestamp = dateTime.format(Calendar.getInstance().getTime());

        baseName = baseName + "_" + timestamp;

        exportDir = new File(LibraryActivity.FILE_ALA_CONNECT + "exportV2/");
        if (!exportDir.exists()) {
            exportDir.mkdirs();
        }

        // The name resolves only to the second, and FileWriter truncates. Two exports of the same
        // type within one second leave only the last.
        exportFile = new File(exportDir, baseName + (status ? ".txt" : "_Error.txt"));
        try {
            writer = new BufferedWriter(new FileWriter(exportFile));
            try {
                writer.write(data);
                writer.flush();
            } finally {
                writer.close();
            }

            if (status) {
                exportStatus = 1;
                fileName2 = baseName + ".txt";

            } else {
                exportStatus = 2;
                fileName2 = baseName + "_Error.txt";
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (LibraryActivity.alaDeBugShow) {
                LibraryActivity.context.getPackageName();
                e.getMessage();
            }
            exportStatus = 2;
        }
        fileMd5 = LibraryActivity.getFileMD5(LibraryActivity.FILE_ALA_CONNECT + "exportV2/" + fileName2);
    }


    /**
     * Opens array mode for key. It writes a header with the element count, then a second line with
     * the field count of element 0 only.
     */
    public void startArray(String key, String array1, String array2) {
        try {
            currentArray = currentJson.optJSONArray(key);
            arrayNestingLevel = 1;
            // Both length results are parsed back from hex to decimal, as toTaggedHex reads
            // decimal fields.
            output = output + toTaggedHex("," + array1 + "," + array2 + ",5," + Integer.valueOf(encodeLengthByte(currentArray.length(), 0), 16) + "," + Integer.valueOf(encodeLengthByte(currentArray.length(), 1), 16) + ",0,128");
            if (currentArray.length() != 0) {
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                    String.valueOf(currentArray.length());
                    String.valueOf(currentArray.getJSONObject(0).length());
                }
                output = output + toTaggedHex(",254,254,6," + Integer.valueOf(encodeLengthByte(currentArray.getJSONObject(0).length(), 0), 16) + "," + Integer.valueOf(encodeLengthByte(currentArray.getJSONObject(0).length(), 1), 16) + ",0,128");
                countList.clear();
                dataList.clear();
                countList.add(String.valueOf(currentArray.getJSONObject(0).length()));
                // "-" is one character long, so the length-3 test in appendRecords stays false
                // until slot 0 holds a longer line.
                dataList.add("-");
            } else {
                // An empty array writes a zero-count line and drops straight back to arrayNestingLevel 0.
                output = output + toTaggedHex(",254,254,6,0,0,0,128");
                countList.clear();
                dataList.clear();
                arrayNestingLevel = 0;
                currentArray = null;
            }
        } catch (JSONException error) {
            error.printStackTrace();
        }
    }

    /**
     * The dataList parameter shadows the field. The field is reached only as this.dataList.
     */
    public void appendRecords(String condition, String array1, String array2, String recordType, String itemCount, JSONArray dataList) {
        String key=condition;
        if (extractValue(3, condition, dataList.optJSONObject(0), dataList, array1 + "_" + array2)) {
            if (LibraryActivity.alaDeBugShow) {
                LibraryActivity.context.getPackageName();
            }
            // recordType is compared with the text "null", not a null reference. Any value other
            // than "null" or "number" writes nothing.
            if (!recordType.equals("null")) {
                if (recordType.equals("number")) {
                    if (LibraryActivity.alaDeBugShow) {
                        LibraryActivity.context.getPackageName();
                    }
                    try {
                        for (int i = 0; i < dataList.length(); i++) {
                            JSONObject currentObject = dataList.getJSONObject(i);
                            StringBuffer result = new StringBuffer();
                            String hexValues = "";
                            // Flattens the array by stripping brackets and quotes, then splitting
                            // on commas. Elements that contain any of these characters split
                            // wrongly.
                            String[] arrayValues = currentObject.getJSONArray(condition).toString().replace("[", "").replace("]", "").replace("\"", "").split(",");
                            // "[]" flattens to "", and split gives one empty element. That case
                            // writes a zero-count header and no values.
                            if (arrayValues[0].equals("")) {
                                result.append(toTaggedHex("," + array1 + "," + array2 + ",5," + encodeLengthByte(0, 0) + "," + encodeLengthByte(0, 1) + ",0,128"));
                                result.append(toTaggedHex(",254,254,3,0,0," + itemCount + ",128"));
                            } else {
                                result.append(toTaggedHex("," + array1 + "," + array2 + ",5," + Integer.valueOf(encodeLengthByte(arrayValues.length, 0), 16) + "," + Integer.valueOf(encodeLengthByte(arrayValues.length, 1), 16) + ",0,128"));
                                result.append(toTaggedHex(",254,254,3,0,0," + itemCount + ",128"));
                                for (int j = 0; j < arrayValues.length; j++) {
                                    // itemCount must be a decimal integer, or Integer.valueOf
                                    // throws, and that exception is not caught here.
                                    hexValues = hexValues + encodeValue(Integer.valueOf(itemCount), arrayValues[j]);
                                }
                            }
                            // The newline is appended even when hexValues is empty.
                            result.append("\n" + hexValues);
                            putLine(this.dataList, arrayNestingLevel - 1, result.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                arrayStack.clear();
                countWrite = 0;
                pairCount = 0;
                chunkCount = 0;

                // Integer division: 6 keys give 3 columns, and 7 keys also give 3.
                countWrite = (dataList.optJSONObject(0).names().length()) / 2;
                for (int i = 0; i < dataList.length(); i++) {
                    // Elements without the key add null to arrayStack.
                    arrayStack.add(dataList.optJSONObject(i).optJSONArray(key));
                }
                auxArrayKey = array1 + separator + array2;
                enableOutput = true;
                arrayNestingLevel++;
            }
        } else if (extractValue(1, condition, currentJson, currentArray, array1 + "_" + array2)) {
            // Slot 0 only reaches three characters once a real line has replaced the "-"
            // placeholder.
            if (this.dataList.get(0).length() >= 3) {
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                arrayStack.clear();
                countWrite = 0;
                output = output + interleaveRecord();
                // startArray sets arrayNestingLevel to 1 regardless, so this decrement only matters if the
                // array is missing.
                arrayNestingLevel--;
                startArray(key, array1, array2);
            } else {
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                skipNextEnd = true;
                if (Boolean.valueOf(skipNextEnd)) {
                    //这边主要是对key进行定义
                    countKey = keyMap.get(array1 + "_" + array2);
                }
                arrayNestingLevel--;
            }
        } else {
            if (LibraryActivity.alaDeBugShow) {
                LibraryActivity.context.getPackageName();
            }
            // From arrayNestingLevel 1 this gives -1. processRecords writes nothing while arrayNestingLevel is neither 0
            // nor 1.
            arrayNestingLevel -= 2;
        }
    }

    /*
     * One entry of a device data file. Every value is kept as the raw string read
     * from the JSON object.
     */
    /**
     * All fields are public and start as null. One becomes non-null only after readField matches
     * its descriptor, and from then on it holds an optString result, which may be "". Callers that
     * parse these strings into numbers must cope with both null and "".
     */
    public String fileType;
    public String fileId;
    public String creationDate;
    public String creationUnixTime;
    public String creationTimeZone;
    public String countryRegion;
    public String language;
    public String syncDate;
    public String displayName;
    public String editDate;
    public String equipmentSerialNumber;
    public String equipmentFirmwareName;
    public String equipmentFirmwareCode;
    public String equipmentHardwareName;
    public String equipmentHardwareCode;
    public String alaFormatVersionName;
    public String alaFormatVersionCode;
    public String teacher;
    public String thirdClass;
    public String brand;
    public String fileGroupId;
    public String secondType;
    public String targetDevice;
    public String targetEquipmentFirmwareName;
    public String targetEquipmentFirmwareCode;
    public String targetEquipmentHardwareName;
    public String targetEquipmentHardwareCode;
    public String profile_6_1;
    public String profileDisplay;
    public String mets;
    public String applicationIcon;
    public String profile_6_5;
    public String languageCountry;
    public String displayText;
    public String profile_6_16;
    public String secondLanguageCountry;
    public String secondDisplayCaption;
    public String secondProfileType;
    public String secondSortIndex;
    public String weightLossRate;
    public String secondDisplay;
    public String applicationCode;
    public String applicationVersionCode;
    public String groupType;
    public String secondDisplayName;
    public String secondTeacher;
    public String secondClass;
    public String secondBrand;
    public String trainingType;
    public String trainingResolutionSeconds;
    public String trainingResolutionMillisecondStatus;
    public String trainingSubtype;
    public String alertFormat;
    public String alertEnable;
    public String upperLimit;
    public String lowerLimit;
    public String alertTotalValue;
    public String index;
    public String layoutDisplay;
    public String layout;
    public String secondIndex;
    public String dataFormat;
    public String virtualPartnerSpeedSet;
    public String summaryLapDataTitle;
    public String thirdIndex;
    public String secondDataFormat;
    public String fourthIndex;
    public String thirdDataFormat;
    public String set;
    public String totalDistance;
    public String autoPause;
    public String nextRestLap;
    public String autoScreen;
    public String touchLock;
    public String gpsSensorSwitch;
    public String ohrSensorSwitch;
    public String gravitySensorSwitch;
    public String tempSensorSwitch;
    public String atmSensorSwitch;
    public String gyroSensorSwitch;
    public String navigationFunction;
    public String autoScreenSeconds;
    public String complexApplicationSwitch;
    public String complexApplicationLoop;
    public String transitionArea;
    public String autoNextTrainingSelect;
    public String pluginHeartRate;
    public String pluginRunSpeedCadence;
    public String pluginCycleSpeedCadence;
    public String pluginTreadmill;
    public String pluginRowingMachine;
    public String pluginSpinBike;
    public String pluginMotionSensor;
    public String userId;
    public String userDisplayName;
    public String gender;
    public String birthYear;
    public String age;
    public String bodyHeight;
    public String bodyWeight;
    public String heartRateBasis;
    public String maxHeartRate;
    public String restHeartRate;
    public String cycleWheelDiameter;
    public String strideLengthCentimeter;
    public String normalSleepTime;
    public String normalWakeTime;
    public String autoTargetStep;
    public String step;
    public String calorie;
    public String sleepSeconds;
    public String fitTimeSeconds;
    public String floorMeter;
    public String bodyWeightAlt;
    public String fatRateAlt;
    public String muscleRateAlt;
    public String visceralFatAlt;
    public String distanceMetersAlt;
    public String setTimeZone;
    public String timeFormat;
    public String secondCountryRegion;
    public String secondLanguage;
    public String syncMobileTime;
    public String backlightDurationSecond;
    public String handUpBacklight;
    public String keyVibration;
    public String autoLock;
    public String autoLockTimerSecond;
    public String autoBackToHome;
    public String autoBackTimerSecond;
    public String autoPowerOff;
    public String autoPowerOffTimerSecond;
    public String distance;
    public String speed;
    public String altitude;
    public String heavyTrainingWeight;
    public String deviceBodyWeight;
    public String deviceBodyHeight;
    public String temperature;
    public String airPressure;
    public String verticalSpeed;
    public String gravity;
    public String sedentaryAlert;
    public String switchStatus;
    public String time;
    public String repeat;
    public String notifyDisplayTimerSecond;
    public String lateNightNoDisturbMode;
    public String mode;
    public String trigger;
    public String displayContent;
    public String vibration;
    public String sound;
    public String backlight;
    public String setIndex;
    public String showSecond;
    public String ohrBroadcastingActivities;
    public String defaultActivityType;
    public String autoCorrectElevation;
    public String runScBroadcastingActivities;
    public String code;
    public String versionCode;
    public String sortIndex;
    public String gpsSensorSwitchPage24;
    public String ohrSensorSwitchPage24;
    public String gravitySensorSwitchPage24;
    public String tempSensorSwitchPage24;
    public String atmSensorSwitchPage24;
    public String gyroSensorSwitchPage24;
    public String resolutionSecond;
    public String activityType;
    public String resolutionSeconds;
    public String startTime;
    public String totalPoint;
    public String totalLapOrSet;
    public String totalActivityLapOrSet;
    public String totalRestLapOrSet;
    public String totalSecond;
    public String totalActivitySecond;
    public String totalRestSecond;
    public String totalDistanceMeters;
    public String elevGain;
    public String elevLoss;
    public String maxElev;
    public String minElev;
    public String avgElevGainSpeed;
    public String maxElevGainSpeed;
    public String avgElevLossSpeed;
    public String maxElevLossSpeed;
    public String calories;
    public String avgHeartRateBpm;
    public String maxHeartRateBpm;
    public String avgSpeed;
    public String maxSpeed;
    public String avgMoveSpeed;
    public String avgStrideLengthCentimeter;
    public String totalStep;
    public String runAvgCadence;
    public String runMaxCadence;
    public String stepAvgVerticalOscillation;
    public String stepVerticalRatio;
    public String activityCycleWheelDiameter;
    public String totalRevolution;
    public String cycleAvgCadence;
    public String cycleMaxCadence;
    public String cycleAvgWatt;
    public String cycleMaxWatt;
    public String totalStrokes;
    public String swimAvgCadence;
    public String swimMaxCadence;
    public String poolLengthMeters;
    public String poolSwimAvgCadence;
    public String totalWeightKg;
    public String totalReps;
    public String muscle;
    public String max1RmWeightKg;
    public String muscleTotalWeightKg;
    public String muscleTotalSets;
    public String muscleTotalReps;
    public String activityMets;
    public String avgTemp;
    public String maxTemp;
    public String minTemp;
    public String equipmentAvgResistanceWeightsKg;
    public String equipmentMaxResistanceWeightsKg;
    public String equipmentAvgIncline;
    public String equipmentMaxIncline;
    public String rowingAvgWatt;
    public String rowingMaxWatt;
    public String rowingAvgCadence;
    public String rowingMaxCadence;
    public String totalPulls;
    public String gpsSensorStatus;
    public String ohrSensorStatus;
    public String gravitySensorStatus;
    public String tempSensorStatus;
    public String atmSensorStatus;
    public String gyroSensorStatus;
    public String complexActivity;
    public String avgClimbInclineRatio;
    public String max100mInclineRatio;
    public String min100mInclineRatio;
    public String avgSwolf;
    public String bestSwolf;
    public String totalHrZone0Second;
    public String totalHrZone1Second;
    public String totalHrZone2Second;
    public String totalHrZone3Second;
    public String totalHrZone4Second;
    public String totalHrZone5Second;
    public String totalElevGainSecond;
    public String totalElevLossSecond;
    public String resolutionMillisecondStatus;
    public String totalPlusGforceX;
    public String totalPlusGforceY;
    public String totalPlusGforceZ;
    public String totalMinusGforceX;
    public String totalMinusGforceY;
    public String totalMinusGforceZ;
    public String maxGforceX;
    public String maxGforceY;
    public String maxGforceZ;
    public String minGforceX;
    public String minGforceY;
    public String minGforceZ;
    public String activitySubtype;
    public String totalFtpZone0Second;
    public String totalFtpZone1Second;
    public String totalFtpZone2Second;
    public String totalFtpZone3Second;
    public String totalFtpZone4Second;
    public String totalFtpZone5Second;
    public String totalFtpZone6Second;
    public String estimateFtp;
    public String totalSwingCount;
    public String totalForehandSwingCount;
    public String totalBackhandSwingCount;
    public String avgSwingSpeed;
    public String maxSwingSpeed;
    public String personalizedActivityIntelligence;
    /**
     * Further values readField keeps, declared here with the same rule as the fields above.
     */
    public String createFrom;
    public String fatRate;
    public String muscleRate;
    public String moistureRate;
    public String proteinRate;
    public String visceralFat;
    public String skeletonRate;
    public String basalMetabolicRate;
    public String bodyAge;
    public String cycleFtp;
    public String weightTrainingStrengthLevel;
    public String lapType;
    public String lapDisplayName;
    public String lapStartTime;
    public String lapStartSecondPoint;
    public String lapTotalSecond;
    public String lapTotalDistanceMeters;
    public String lapElevGain;
    public String lapElevLoss;
    public String lapAvgHeartRateBpm;
    public String lapAvgSpeed;
    public String lapElevGainSpeed;
    public String lapElevLossSpeed;
    public String lapRunAvgCadence;
    public String lapCycleAvgCadence;
    public String lapCycleAvgWatt;
    public String lapCycleAvgWattLeft;
    public String lapCycleAvgWattRight;
    public String lapSwimAvgCadence;
    public String lapTotalStrokes;
    public String lapSwimPosture;
    public String setAvgWeightKg;
    public String setTotalWeightKg;
    public String setTotalReps;
    public String setOneRepMax;
    public String setMoveRepetitionsAvgCadence;
    public String setMoveFirstDynamicAvgTime;
    public String setMoveStopDynamicAvgTime;
    public String setMoveBackAvgDynamicAvgTime;
    public String setMoveRepDynamicTimeSide;
    public String lapEquipmentAvgResistanceWeightsKg;
    public String lapEquipmentAvgIncline;
    public String lapRowingAvgWatt;
    public String lapRowingAvgCadence;
    public String lapTotalPulls;
    public String lapAvgClimbInclineRatio;
    public String lapSwolf;
    public String lapTotalPlusGforceX;
    public String lapTotalPlusGforceY;
    public String lapTotalPlusGforceZ;
    public String lapTotalMinusGforceX;
    public String lapTotalMinusGforceY;
    public String lapTotalMinusGforceZ;
    public String lapMaxGforceX;
    public String lapMaxGforceY;
    public String lapMaxGforceZ;
    public String lapMinGforceX;
    public String lapMinGforceY;
    public String lapMinGforceZ;
    public String lapTotalSwingCount;
    public String lapTotalForehandSwingCount;
    public String lapTotalBackhandSwingCount;
    public String lapAvgSwingSpeed;
    public String lapMaxSwingSpeed;
    public String pointSecond;
    public String pointTime;
    public String latitudeDegrees;
    public String longitudeDegrees;
    public String altitudeMeters;
    public String distanceMeters;
    public String elevGainMeters;
    public String elevLossMeters;
    public String heartRateBpm;
    public String pointSpeed;
    public String elevGainSpeed;
    public String elevLossSpeed;
    public String runCadence;
    public String strideLength;
    public String verticalOscillation;
    public String verticalRatio;
    public String cycleCadence;
    public String cycleWatt;
    public String cycleWattLeft;
    public String cycleWattRight;
    public String swimCadence;
    public String swimPosture;
    public String moveRepSide;
    public String moveRepetitions;
    public String weightKg;
    public String moveFirstDynamicTime;
    public String moveStopDynamicTime;
    public String moveBackDynamicTime;
    public String pointTemp;
    public String equipmentResistanceWeightsKg;
    public String equipmentIncline;
    public String rowingWatt;
    public String rowingCadence;
    public String localPressure;
    public String seaLevelPressure;
    public String gpsHorizontalAccuracyMeter;
    public String gpsVerticalAccuracyMeter;
    public String altimeterRawMeter;
    public String gsensorXRawData;
    public String gsensorYRawData;
    public String gsensorZRawData;
    public String gyroXRawData;
    public String gyroYRawData;
    public String gyroZRawData;
    public String pointTotalSwingCount;
    public String pointTotalForehandSwingCount;
    public String pointTotalBackhandSwingCount;
    public String pointAvgSwingSpeed;
    public String pointMaxSwingSpeed;
    public String levelOfDifficulty;
    public String dailyDate;
    public String dailyTotalPoint;
    public String dailyResolutionSecond;
    public String dailyRestHeartRate;
    public String dailyAvgHeartRate;
    public String dailyMaxHeartRate;
    public String totalFitSecond;
    public String targetFitSecond;
    public String dailyTotalStep;
    public String targetStep;
    public String dailyTotalDistanceMeters;
    public String targetDistanceMeters;
    public String totalCalories;
    public String lifeCalories;
    public String activityCalories;
    public String targetCalories;
    public String dailyElevGain;
    public String targetElevGain;
    public String dailyElevLoss;
    public String avgElev;
    public String dailyMaxElev;
    public String totalSleepSecond;
    public String totalDeepSecond;
    public String totalLightSecond;
    public String targetSleepSecond;
    public String dailyNormalSleepTime;
    public String dailyNormalWakeTime;
    public String sleepDetermine;
    public String dailyAvgTemp;
    public String dailyMaxTemp;
    public String avgAirPressure;
    public String maxAirPressure;
    public String avgStress;
    public String maxStress;
    public String dailyGender;
    public String dailyAge;
    public String dailyBodyHeight;
    public String dailyBodyWeight;
    public String dailyFatRate;
    public String dailyMuscleRate;
    public String dailyMoistureRate;
    public String dailyProteinRate;
    public String dailyVisceralFat;
    public String dailySkeletonRate;
    public String dailyBasalMetabolicRate;
    public String dailyBodyAge;
    public String actualSleepTime;
    public String actualWakeTime;
    public String dailyGpsSensorStatus;
    public String dailyOhrSensorStatus;
    public String dailyGravitySensorStatus;
    public String dailyTempSensorStatus;
    public String dailyAtmSensorStatus;
    public String dailyGyroSensorStatus;
    public String walkElevGain;
    public String walkElevLoss;
    public String totalStandUpSecond;
    public String avgOxygenSaturation;
    public String maxOxygenSaturation;
    public String minOxygenSaturation;
    public String avgHeartRateVariability;
    public String maxHeartRateVariability;
    public String minHeartRateVariability;
    public String excludedCalories;
    public String dailyPointSecond;
    public String heartRate;
    public String dailyPointFitTimeSecond;
    public String activity;
    public String dailyPointTotalStep;
    public String dailyPointTotalDistanceMeters;
    public String totalLifeCalories;
    public String totalActivityCalories;
    public String totalElevGain;
    public String totalElevLoss;
    public String elev;
    public String wearingStatus;
    public String dailyPointTemp;
    public String dailyPointAirPressure;
    public String stress;
    public String pointUnixTimeStamp;
    public String dailyPointWalkElevGain;
    public String dailyPointWalkElevLoss;
    public String dailyPointLocalPressure;
    public String oxygenSaturation;
    public String heartRateVariability;
    public String calorieExclude;
    public String usageEquipmentSerialNumber;
    public String totalUseTimeSecond;
    public String totalUseMeter;
    public String totalNumberOfEnable;
    public String fwName;
    public String fwCode;
    public String hwName;
    public String hwCode;
    public String rfName;
    public String rfCode;
    public String logTime;
    public String logCode;
    public String reservedValue;

    /**
     * Stores the value of {@code key} in {@code line} into the field selected
     * by the descriptor {@code field}. Unknown descriptors are ignored.
     *
     * @param key    JSON key whose value is read
     * @param field  descriptor string that selects the target field
     * @param line   source JSONObject (read with optString)
     */
    public void readField(String key, String field, JSONObject line) {
        // Picks the target field by comparing the whole descriptor with each literal in turn,
        // exactly and case-sensitively. No two literals are equal, so at most one branch runs and
        // their order changes only the cost. An unknown descriptor falls through all 495
        // comparisons and leaves the record unchanged.
        if (field.equals("type_1_1_number_JSONString_1_0")) {
            fileType = line.optString(key);
        } else if (field.equals("fileId_1_2_number_JSONString_2_0")) {
            fileId = line.optString(key);
        } else if (field.equals("creationDate_1_3_utc_JSONString_12_0")) {
            creationDate = line.optString(key);
        } else if (field.equals("creationUnixTimeStamp_1_4_number_JSONString_null_null")) {
            creationUnixTime = line.optString(key);
        } else if (field.equals("creationTimeZone_1_5_utf8_JSONString_6_0")) {
            creationTimeZone = line.optString(key);
        } else if (field.equals("createFrom_1_6_utf8_JSONString_8_0")) {
            createFrom = line.optString(key);
        } else if (field.equals("countryRegion_1_7_utf8_JSONString_8_0")) {
            countryRegion = line.optString(key);
        } else if (field.equals("language_1_8_utf8_JSONString_8_0")) {
            language = line.optString(key);
        } else if (field.equals("syncDate_1_10_utc_JSONString_12_0")) {
            syncDate = line.optString(key);
        } else if (field.equals("dispName_1_11_utf8_JSONString_32_0")) {
            displayName = line.optString(key);
        } else if (field.equals("editDate_1_13_utc_JSONString_12_0")) {
            editDate = line.optString(key);
        } else if (field.equals("equipmentSN_1_14_utf8_JSONString_14_0")) {
            equipmentSerialNumber = line.optString(key);
        } else if (field.equals("equipmentFwName_1_15_utf8_JSONString_8_0")) {
            equipmentFirmwareName = line.optString(key);
        } else if (field.equals("equipmentFwCode_1_16_utf8_JSONString_4_0")) {
            equipmentFirmwareCode = line.optString(key);
        } else if (field.equals("equipmentHwName_1_17_utf8_JSONString_8_0")) {
            equipmentHardwareName = line.optString(key);
        } else if (field.equals("equipmentHwCode_1_18_utf8_JSONString_4_0")) {
            equipmentHardwareCode = line.optString(key);
        } else if (field.equals("alaFormatVersionName_1_21_utf8_JSONString_8_0")) {
            alaFormatVersionName = line.optString(key);
        } else if (field.equals("alaFormatVersionCode_1_22_utf8_JSONString_2_0")) {
            alaFormatVersionCode = line.optString(key);
        } else if (field.equals("teacher_1_30_utf8_JSONString_32_0")) {
            teacher = line.optString(key);
        } else if (field.equals("class_1_31_utf8_JSONString_32_0")) {
            thirdClass = line.optString(key);
        } else if (field.equals("brand_1_32_utf8_JSONString_32_0")) {
            brand = line.optString(key);
        } else if (field.equals("branch_1_33_utf8_JSONString_32_0")) {
            branch = line.optString(key);
        } else if (field.equals("fileGroupId_1_36_number_JSONString_2_0")) {
            fileGroupId = line.optString(key);
        } else if (field.equals("type_5_1_number_JSONString_1_0")) {
            secondType = line.optString(key);
        } else if (field.equals("targetDevice_5_2_utf8_JSONString_8_0")) {
            targetDevice = line.optString(key);
        } else if (field.equals("targetEquipmentFwName_5_4_utf8_JSONString_8_0")) {
            targetEquipmentFirmwareName = line.optString(key);
        } else if (field.equals("targetEquipmentFwCode_5_5_utf8_JSONString_4_0")) {
            targetEquipmentFirmwareCode = line.optString(key);
        } else if (field.equals("targetEquipmentHwName_5_6_utf8_JSONString_8_0")) {
            targetEquipmentHardwareName = line.optString(key);
        } else if (field.equals("targetEquipmentHwCode_5_7_utf8_JSONString_4_0")) {
            targetEquipmentHardwareCode = line.optString(key);
        } else if (field.equals("type_6_1_number_JSONString_1_0")) {
            profile_6_1 = line.optString(key);
        } else if (field.equals("display_6_2_number_JSONString_1_0")) {
            profileDisplay = line.optString(key);
        } else if (field.equals("mets_6_3_number_JSONString_1_0")) {
            mets = line.optString(key);
        } else if (field.equals("applicationIcon_6_4_b64b_JSONString_255_0")) {
            applicationIcon = line.optString(key);
        } else if (field.equals("iconColor_6_5_b64b_JSONString_4_0")) {
            profile_6_5 = line.optString(key);
        } else if (field.equals("languageCountry_6_7_utf8_JSONString_6_0")) {
            languageCountry = line.optString(key);
        } else if (field.equals("disp_6_8_utf8_JSONString_32_0")) {
            displayText = line.optString(key);
        } else if (field.equals("trainingSelect_6_16_number_JSONString_1_0")) {
            profile_6_16 = line.optString(key);
        } else if (field.equals("languageCountry_6_19_utf8_JSONString_6_0")) {
            secondLanguageCountry = line.optString(key);
        } else if (field.equals("disp_6_20_utf8_JSONString_32_0")) {
            secondDisplayCaption = line.optString(key);
        } else if (field.equals("type_6_21_number_JSONString_1_0")) {
            secondProfileType = line.optString(key);
        } else if (field.equals("sortIndex_6_24_number_JSONString_1_0")) {
            secondSortIndex = line.optString(key);
        } else if (field.equals("weightLossRate_6_25_number_JSONString_1_0")) {
            weightLossRate = line.optString(key);
        } else if (field.equals("display_6_26_number_JSONString_1_0")) {
            secondDisplay = line.optString(key);
        } else if (field.equals("applicationCode_6_31_number_JSONString_1_0")) {
            applicationCode = line.optString(key);
        } else if (field.equals("applicationVersionCode_6_32_number_JSONString_1_0")) {
            applicationVersionCode = line.optString(key);
        } else if (field.equals("type_7_1_number_JSONString_1_0")) {
            groupType = line.optString(key);
        } else if (field.equals("dispName_7_11_utf8_JSONString_32_0")) {
            secondDisplayName = line.optString(key);
        } else if (field.equals("teacher_7_30_utf8_JSONString_32_0")) {
            secondTeacher = line.optString(key);
        } else if (field.equals("class_7_31_utf8_JSONString_32_0")) {
            secondClass = line.optString(key);
        } else if (field.equals("brand_7_32_utf8_JSONString_32_0")) {
            secondBrand = line.optString(key);
        } else if (field.equals("type_8_1_number_JSONString_1_0")) {
            trainingType = line.optString(key);
        } else if (field.equals("resolutionSeconds_8_4_number_JSONString_1_0")) {
            trainingResolutionSeconds = line.optString(key);
        } else if (field.equals("resolutionMillisecondStatus_8_90_number_JSONString_1_0")) {
            trainingResolutionMillisecondStatus = line.optString(key);
        } else if (field.equals("subtype_8_104_number_JSONString_1_0")) {
            trainingSubtype = line.optString(key);
        } else if (field.equals("alertFormat_11_2_number_JSONString_1_0")) {
            alertFormat = line.optString(key);
        } else if (field.equals("enable_11_3_number_JSONString_1_0")) {
            alertEnable = line.optString(key);
        } else if (field.equals("upperLimit_11_4_number_JSONString_4_1")) {
            upperLimit = line.optString(key);
        } else if (field.equals("lowerLimit_11_5_number_JSONString_4_1")) {
            lowerLimit = line.optString(key);
        } else if (field.equals("totalValue_11_6_number_JSONString_2_0")) {
            alertTotalValue = line.optString(key);
        } else if (field.equals("index_12_2_number_JSONString_1_0")) {
            index = line.optString(key);
        } else if (field.equals("display_12_3_number_JSONString_1_0")) {
            layoutDisplay = line.optString(key);
        } else if (field.equals("layout_12_4_number_JSONString_1_0")) {
            layout = line.optString(key);
        } else if (field.equals("index_12_6_number_JSONString_1_0")) {
            secondIndex = line.optString(key);
        } else if (field.equals("dataFormat_12_7_number_JSONString_2_0")) {
            dataFormat = line.optString(key);
        } else if (field.equals("virtualPartnerSpeedSet_12_8_number_JSONString_2_2")) {
            virtualPartnerSpeedSet = line.optString(key);
        } else if (field.equals("summaryLapDataTitle_12_9_number_JSONString_2_0")) {
            summaryLapDataTitle = line.optString(key);
        } else if (field.equals("index_12_11_number_JSONString_1_0")) {
            thirdIndex = line.optString(key);
        } else if (field.equals("dataFormat_12_12_number_JSONString_2_0")) {
            secondDataFormat = line.optString(key);
        } else if (field.equals("index_12_14_number_JSONString_1_0")) {
            fourthIndex = line.optString(key);
        } else if (field.equals("dataFormat_12_15_number_JSONString_2_0")) {
            thirdDataFormat = line.optString(key);
        } else if (field.equals("set_13_2_number_JSONString_1_0")) {
            set = line.optString(key);
        } else if (field.equals("totalDistance_13_3_number_JSONString_2_0")) {
            totalDistance = line.optString(key);
        } else if (field.equals("autoPause_13_4_number_JSONString_1_0")) {
            autoPause = line.optString(key);
        } else if (field.equals("nextRestLap_13_5_number_JSONString_1_0")) {
            nextRestLap = line.optString(key);
        } else if (field.equals("autoScreen_13_6_number_JSONString_1_0")) {
            autoScreen = line.optString(key);
        } else if (field.equals("touchLock_13_7_number_JSONString_1_0")) {
            touchLock = line.optString(key);
        } else if (field.equals("gpsSensorSwitch_13_8_number_JSONString_1_0")) {
            gpsSensorSwitch = line.optString(key);
        } else if (field.equals("ohrSensorSwitch_13_9_number_JSONString_1_0")) {
            ohrSensorSwitch = line.optString(key);
        } else if (field.equals("gravitySensorSwitch_13_10_number_JSONString_1_0")) {
            gravitySensorSwitch = line.optString(key);
        } else if (field.equals("tempSensorSwitch_13_11_number_JSONString_1_0")) {
            tempSensorSwitch = line.optString(key);
        } else if (field.equals("atmSensorSwitch_13_12_number_JSONString_1_0")) {
            atmSensorSwitch = line.optString(key);
        } else if (field.equals("gyroSensorSwitch_13_13_number_JSONString_1_0")) {
            gyroSensorSwitch = line.optString(key);
        } else if (field.equals("navigationFunction_13_14_number_JSONString_1_0")) {
            navigationFunction = line.optString(key);
        } else if (field.equals("autoScreenSeconds_13_15_number_JSONString_1_0")) {
            autoScreenSeconds = line.optString(key);
        } else if (field.equals("complexApplicationSwitch_13_16_number_JSONString_1_0")) {
            complexApplicationSwitch = line.optString(key);
        } else if (field.equals("complexApplicationLoop_13_17_number_JSONString_1_0")) {
            complexApplicationLoop = line.optString(key);
        } else if (field.equals("transitionArea_13_18_number_JSONString_1_0")) {
            transitionArea = line.optString(key);
        } else if (field.equals("autoNextTrainingSelect_13_19_number_JSONString_1_0")) {
            autoNextTrainingSelect = line.optString(key);
        } else if (field.equals("pluginHeartRate_13_50_number_JSONString_1_0")) {
            pluginHeartRate = line.optString(key);
        } else if (field.equals("pluginRunSpeedCadence_13_51_number_JSONString_1_0")) {
            pluginRunSpeedCadence = line.optString(key);
        } else if (field.equals("pluginCycleSpeedCadence_13_52_number_JSONString_1_0")) {
            pluginCycleSpeedCadence = line.optString(key);
        } else if (field.equals("pluginTreadmill_13_53_number_JSONString_1_0")) {
            pluginTreadmill = line.optString(key);
        } else if (field.equals("pluginRowingMachine_13_54_number_JSONString_1_0")) {
            pluginRowingMachine = line.optString(key);
        } else if (field.equals("pluginSpinBike_13_55_number_JSONString_1_0")) {
            pluginSpinBike = line.optString(key);
        } else if (field.equals("pluginMotionSensor_13_56_number_JSONString_1_0")) {
            pluginMotionSensor = line.optString(key);
        } else if (field.equals("userId_14_1_number_JSONString_3_0")) {
            userId = line.optString(key);
        } else if (field.equals("userDispName_14_2_utf8_JSONString_16_0")) {
            userDisplayName = line.optString(key);
        } else if (field.equals("gender_14_3_number_JSONString_1_0")) {
            gender = line.optString(key);
        } else if (field.equals("birthYear_14_4_number_JSONString_2_0")) {
            birthYear = line.optString(key);
        } else if (field.equals("age_14_5_number_JSONString_1_0")) {
            age = line.optString(key);
        } else if (field.equals("bodyHeight_14_6_number_JSONString_1_0")) {
            bodyHeight = line.optString(key);
        } else if (field.equals("bodyWeight_14_7_number_JSONString_1_0")) {
            bodyWeight = line.optString(key);
        } else if (field.equals("heartRateBasis_14_8_number_JSONString_1_0")) {
            heartRateBasis = line.optString(key);
        } else if (field.equals("maxHeartRate_14_9_number_JSONString_1_0")) {
            maxHeartRate = line.optString(key);
        } else if (field.equals("restHeartRate_14_10_number_JSONString_1_0")) {
            restHeartRate = line.optString(key);
        } else if (field.equals("cycleWheelDiameter_14_11_number_JSONString_2_0")) {
            cycleWheelDiameter = line.optString(key);
        } else if (field.equals("strideLengthCentimeter_14_12_number_JSONString_1_0")) {
            strideLengthCentimeter = line.optString(key);
        } else if (field.equals("normalSleepTime_14_13_utf8_JSONString_6_0")) {
            normalSleepTime = line.optString(key);
        } else if (field.equals("normalWakeTime_14_14_utf8_JSONString_6_0")) {
            normalWakeTime = line.optString(key);
        } else if (field.equals("autoTargetStep_14_15_number_JSONString_1_0")) {
            autoTargetStep = line.optString(key);
        } else if (field.equals("fatRate_14_16_number_JSONString_1_0")) {
            fatRate = line.optString(key);
        } else if (field.equals("muscleRate_14_17_number_JSONString_1_0")) {
            muscleRate = line.optString(key);
        } else if (field.equals("moistureRate_14_18_number_JSONString_1_0")) {
            moistureRate = line.optString(key);
        } else if (field.equals("proteinRate_14_19_number_JSONString_1_0")) {
            proteinRate = line.optString(key);
        } else if (field.equals("visceralFat_14_20_number_JSONString_1_0")) {
            visceralFat = line.optString(key);
        } else if (field.equals("skeletonRate_14_21_number_JSONString_1_0")) {
            skeletonRate = line.optString(key);
        } else if (field.equals("basalMetabolicRate_14_22_number_JSONString_2_0")) {
            basalMetabolicRate = line.optString(key);
        } else if (field.equals("bodyAge_14_23_number_JSONString_1_0")) {
            bodyAge = line.optString(key);
        } else if (field.equals("cycleFtp_14_38_number_JSONString_2_0")) {
            cycleFtp = line.optString(key);
        } else if (field.equals("weightTrainingStrengthLevel_14_39_number_JSONString_1_0")) {
            weightTrainingStrengthLevel = line.optString(key);
        } else if (field.equals("step_14_41_number_JSONString_2_0")) {
            step = line.optString(key);
        } else if (field.equals("calorie_14_42_number_JSONString_2_0")) {
            calorie = line.optString(key);
        } else if (field.equals("sleepSeconds_14_43_number_JSONString_2_0")) {
            sleepSeconds = line.optString(key);
        } else if (field.equals("fitTimeSeconds_14_44_number_JSONString_2_0")) {
            fitTimeSeconds = line.optString(key);
        } else if (field.equals("floorMeter_14_45_number_JSONString_1_0")) {
            floorMeter = line.optString(key);
        } else if (field.equals("bodyWeight_14_46_number_JSONString_1_0")) {
            bodyWeightAlt = line.optString(key);
        } else if (field.equals("fatRate_14_47_number_JSONString_1_0")) {
            fatRateAlt = line.optString(key);
        } else if (field.equals("muscleRate_14_48_number_JSONString_1_0")) {
            muscleRateAlt = line.optString(key);
        } else if (field.equals("visceralFat_14_49_number_JSONString_1_0")) {
            visceralFatAlt = line.optString(key);
        } else if (field.equals("distanceMeters_14_50_number_JSONString_2_0")) {
            distanceMetersAlt = line.optString(key);
        } else if (field.equals("setTimeZone_15_2_utf8_JSONString_6_0")) {
            setTimeZone = line.optString(key);
        } else if (field.equals("timeFormat_15_3_number_JSONString_1_0")) {
            timeFormat = line.optString(key);
        } else if (field.equals("countryRegion_15_4_utf8_JSONString_8_0")) {
            secondCountryRegion = line.optString(key);
        } else if (field.equals("language_15_5_utf8_JSONString_8_0")) {
            secondLanguage = line.optString(key);
        } else if (field.equals("syncMobileTime_15_6_number_JSONString_1_0")) {
            syncMobileTime = line.optString(key);
        } else if (field.equals("backlightDurationSecond_15_7_number_JSONString_2_0")) {
            backlightDurationSecond = line.optString(key);
        } else if (field.equals("handUpBacklight_15_8_number_JSONString_1_0")) {
            handUpBacklight = line.optString(key);
        } else if (field.equals("keyVibration_15_9_number_JSONString_1_0")) {
            keyVibration = line.optString(key);
        } else if (field.equals("autoLock_15_10_number_JSONString_1_0")) {
            autoLock = line.optString(key);
        } else if (field.equals("autoLockTimerSecond_15_11_number_JSONString_2_0")) {
            autoLockTimerSecond = line.optString(key);
        } else if (field.equals("autoBackToHome_15_12_number_JSONString_1_0")) {
            autoBackToHome = line.optString(key);
        } else if (field.equals("autoBackTimerSecond_15_13_number_JSONString_2_0")) {
            autoBackTimerSecond = line.optString(key);
        } else if (field.equals("autoPowerOff_15_14_number_JSONString_1_0")) {
            autoPowerOff = line.optString(key);
        } else if (field.equals("autoPowerOffTimerSecond_15_15_number_JSONString_2_0")) {
            autoPowerOffTimerSecond = line.optString(key);
        } else if (field.equals("distance_15_17_number_JSONString_1_0")) {
            distance = line.optString(key);
        } else if (field.equals("speed_15_18_number_JSONString_1_0")) {
            speed = line.optString(key);
        } else if (field.equals("altitude_15_19_number_JSONString_1_0")) {
            altitude = line.optString(key);
        } else if (field.equals("heavyTrainingWeight_15_20_number_JSONString_1_0")) {
            heavyTrainingWeight = line.optString(key);
        } else if (field.equals("bodyWeight_15_21_number_JSONString_1_0")) {
            deviceBodyWeight = line.optString(key);
        } else if (field.equals("bodyHeight_15_22_number_JSONString_1_0")) {
            deviceBodyHeight = line.optString(key);
        } else if (field.equals("temperature_15_23_number_JSONString_1_0")) {
            temperature = line.optString(key);
        } else if (field.equals("airPressure_15_24_number_JSONString_1_0")) {
            airPressure = line.optString(key);
        } else if (field.equals("verticalSpeed_15_25_number_JSONString_1_0")) {
            verticalSpeed = line.optString(key);
        } else if (field.equals("gravity_15_26_number_JSONString_1_0")) {
            gravity = line.optString(key);
        } else if (field.equals("sedentaryAlert_15_40_number_JSONString_1_0")) {
            sedentaryAlert = line.optString(key);
        } else if (field.equals("switch_15_42_number_JSONString_1_0")) {
            switchStatus = line.optString(key);
        } else if (field.equals("time_15_43_utf8_JSONString_6_0")) {
            time = line.optString(key);
        } else if (field.equals("repeat_15_44_number_JSONString_1_0")) {
            repeat = line.optString(key);
        } else if (field.equals("notifyDispTimerSecond_15_46_number_JSONString_1_0")) {
            notifyDisplayTimerSecond = line.optString(key);
        } else if (field.equals("lateNightNoDisturbMode_15_47_number_JSONString_1_0")) {
            lateNightNoDisturbMode = line.optString(key);
        } else if (field.equals("mode_15_49_number_JSONString_1_0")) {
            mode = line.optString(key);
        } else if (field.equals("trigger_15_50_number_JSONString_1_0")) {
            trigger = line.optString(key);
        } else if (field.equals("displayContent_15_51_number_JSONString_1_0")) {
            displayContent = line.optString(key);
        } else if (field.equals("vibration_15_52_number_JSONString_1_0")) {
            vibration = line.optString(key);
        } else if (field.equals("sound_15_53_number_JSONString_1_0")) {
            sound = line.optString(key);
        } else if (field.equals("backlight_15_54_number_JSONString_1_0")) {
            backlight = line.optString(key);
        } else if (field.equals("setIndex_15_56_number_JSONString_1_0")) {
            setIndex = line.optString(key);
        } else if (field.equals("showSecond_15_57_number_JSONString_1_0")) {
            showSecond = line.optString(key);
        } else if (field.equals("ohrBroadcastingActivities_15_58_number_JSONString_1_0")) {
            ohrBroadcastingActivities = line.optString(key);
        } else if (field.equals("defaultActivityType_15_59_number_JSONString_1_0")) {
            defaultActivityType = line.optString(key);
        } else if (field.equals("autoCorrectElevation_15_60_number_JSONString_1_0")) {
            autoCorrectElevation = line.optString(key);
        } else if (field.equals("runScBroadcastingActivities_15_61_number_JSONString_1_0")) {
            runScBroadcastingActivities = line.optString(key);
        } else if (field.equals("code_15_101_number_JSONString_1_0")) {
            code = line.optString(key);
        } else if (field.equals("versionCode_15_102_number_JSONString_1_0")) {
            versionCode = line.optString(key);
        } else if (field.equals("sortIndex_15_103_number_JSONString_1_0")) {
            sortIndex = line.optString(key);
        } else if (field.equals("gpsSensorSwitch_24_20_number_JSONString_1_0")) {
            gpsSensorSwitchPage24 = line.optString(key);
        } else if (field.equals("ohrSensorSwitch_24_21_number_JSONString_1_0")) {
            ohrSensorSwitchPage24 = line.optString(key);
        } else if (field.equals("gravitySensorSwitch_24_22_number_JSONString_1_0")) {
            gravitySensorSwitchPage24 = line.optString(key);
        } else if (field.equals("tempSensorSwitch_24_23_number_JSONString_1_0")) {
            tempSensorSwitchPage24 = line.optString(key);
        } else if (field.equals("atmSensorSwitch_24_24_number_JSONString_1_0")) {
            atmSensorSwitchPage24 = line.optString(key);
        } else if (field.equals("gyroSensorSwitch_24_25_number_JSONString_1_0")) {
            gyroSensorSwitchPage24 = line.optString(key);
        } else if (field.equals("resolutionSecond_22_3_number_JSONString_2_0")) {
            resolutionSecond = line.optString(key);
        } else if (field.equals("type_17_1_number_JSONString_1_0")) {
            activityType = line.optString(key);
        } else if (field.equals("resolutionSeconds_17_4_number_JSONString_1_0")) {
            resolutionSeconds = line.optString(key);
        } else if (field.equals("startTime_17_5_utc_JSONString_12_0")) {
            startTime = line.optString(key);
        } else if (field.equals("totalPoint_17_8_number_JSONString_2_0")) {
            totalPoint = line.optString(key);
        } else if (field.equals("totalLapOrSet_17_9_number_JSONString_1_0")) {
            totalLapOrSet = line.optString(key);
        } else if (field.equals("totalActivityLapOrSet_17_10_number_JSONString_1_0")) {
            totalActivityLapOrSet = line.optString(key);
        } else if (field.equals("totalRestLapOrSet_17_11_number_JSONString_1_0")) {
            totalRestLapOrSet = line.optString(key);
        } else if (field.equals("totalSecond_17_12_number_JSONString_2_0")) {
            totalSecond = line.optString(key);
        } else if (field.equals("totalActivitySecond_17_13_number_JSONString_2_0")) {
            totalActivitySecond = line.optString(key);
        } else if (field.equals("totalRestSecond_17_14_number_JSONString_2_0")) {
            totalRestSecond = line.optString(key);
        } else if (field.equals("totalDistanceMeters_17_15_number_JSONString_4_0")) {
            totalDistanceMeters = line.optString(key);
        } else if (field.equals("elevGain_17_16_number_JSONString_2_1")) {
            elevGain = line.optString(key);
        } else if (field.equals("elevLoss_17_17_number_JSONString_2_1")) {
            elevLoss = line.optString(key);
        } else if (field.equals("maxElev_17_18_2sc_JSONString_4_1")) {
            maxElev = line.optString(key);
        } else if (field.equals("minElev_17_19_2sc_JSONString_4_1")) {
            minElev = line.optString(key);
        } else if (field.equals("avgElevGainSpeed_17_20_number_JSONString_4_6")) {
            avgElevGainSpeed = line.optString(key);
        } else if (field.equals("maxElevGainSpeed_17_21_number_JSONString_4_6")) {
            maxElevGainSpeed = line.optString(key);
        } else if (field.equals("avgElevLossSpeed_17_22_number_JSONString_4_6")) {
            avgElevLossSpeed = line.optString(key);
        } else if (field.equals("maxElevLossSpeed_17_23_number_JSONString_4_6")) {
            maxElevLossSpeed = line.optString(key);
        } else if (field.equals("calories_17_24_number_JSONString_2_0")) {
            calories = line.optString(key);
        } else if (field.equals("avgHeartRateBpm_17_25_number_JSONString_1_0")) {
            avgHeartRateBpm = line.optString(key);
        } else if (field.equals("maxHeartRateBpm_17_26_number_JSONString_1_0")) {
            maxHeartRateBpm = line.optString(key);
        } else if (field.equals("avgSpeed_17_27_number_JSONString_2_1")) {
            avgSpeed = line.optString(key);
        } else if (field.equals("maxSpeed_17_28_number_JSONString_2_1")) {
            maxSpeed = line.optString(key);
        } else if (field.equals("avgMoveSpeed_17_29_number_JSONString_2_1")) {
            avgMoveSpeed = line.optString(key);
        } else if (field.equals("avgStrideLengthCentimeter_17_30_number_JSONString_1_0")) {
            avgStrideLengthCentimeter = line.optString(key);
        } else if (field.equals("totalStep_17_31_number_JSONString_4_0")) {
            totalStep = line.optString(key);
        } else if (field.equals("runAvgCadence_17_32_number_JSONString_1_0")) {
            runAvgCadence = line.optString(key);
        } else if (field.equals("runMaxCadence_17_33_number_JSONString_1_0")) {
            runMaxCadence = line.optString(key);
        } else if (field.equals("stepAvgVerticalOscillation_17_34_number_JSONString_1_0")) {
            stepAvgVerticalOscillation = line.optString(key);
        } else if (field.equals("stepVerticalRatio_17_35_number_JSONString_1_1")) {
            stepVerticalRatio = line.optString(key);
        } else if (field.equals("cycleWheelDiameter_17_37_number_JSONString_2_0")) {
            activityCycleWheelDiameter = line.optString(key);
        } else if (field.equals("totalRevolution_17_38_number_JSONString_4_0")) {
            totalRevolution = line.optString(key);
        } else if (field.equals("cycleAvgCadence_17_39_number_JSONString_1_0")) {
            cycleAvgCadence = line.optString(key);
        } else if (field.equals("cycleMaxCadence_17_40_number_JSONString_1_0")) {
            cycleMaxCadence = line.optString(key);
        } else if (field.equals("cycleAvgWatt_17_41_number_JSONString_2_0")) {
            cycleAvgWatt = line.optString(key);
        } else if (field.equals("cycleMaxWatt_17_42_number_JSONString_2_0")) {
            cycleMaxWatt = line.optString(key);
        } else if (field.equals("totalStrokes_17_43_number_JSONString_2_0")) {
            totalStrokes = line.optString(key);
        } else if (field.equals("swimAvgCadence_17_44_number_JSONString_1_0")) {
            swimAvgCadence = line.optString(key);
        } else if (field.equals("swimMaxCadence_17_45_number_JSONString_1_0")) {
            swimMaxCadence = line.optString(key);
        } else if (field.equals("poolLengthMeters_17_46_number_JSONString_1_0")) {
            poolLengthMeters = line.optString(key);
        } else if (field.equals("poolSwimAvgCadence_17_47_number_JSONString_1_0")) {
            poolSwimAvgCadence = line.optString(key);
        } else if (field.equals("totalWeightKg_17_48_number_JSONString_4_2")) {
            totalWeightKg = line.optString(key);
        } else if (field.equals("totalReps_17_49_number_JSONString_2_0")) {
            totalReps = line.optString(key);
        } else if (field.equals("muscle_17_51_number_JSONString_1_0")) {
            muscle = line.optString(key);
        } else if (field.equals("max1RmWeightKg_17_52_number_JSONString_2_2")) {
            max1RmWeightKg = line.optString(key);
        } else if (field.equals("totalWeightKg_17_53_number_JSONString_2_0")) {
            muscleTotalWeightKg = line.optString(key);
        } else if (field.equals("totalSets_17_54_number_JSONString_1_0")) {
            muscleTotalSets = line.optString(key);
        } else if (field.equals("totalReps_17_55_number_JSONString_2_0")) {
            muscleTotalReps = line.optString(key);
        } else if (field.equals("mets_17_57_number_JSONString_2_1")) {
            activityMets = line.optString(key);
        } else if (field.equals("avgTemp_17_58_2sc_JSONString_2_1")) {
            avgTemp = line.optString(key);
        } else if (field.equals("maxTemp_17_59_2sc_JSONString_2_1")) {
            maxTemp = line.optString(key);
        } else if (field.equals("minTemp_17_60_2sc_JSONString_2_1")) {
            minTemp = line.optString(key);
        } else if (field.equals("equipmentAvgResistanceWeightsKg_17_61_number_JSONString_1_0")) {
            equipmentAvgResistanceWeightsKg = line.optString(key);
        } else if (field.equals("equipmentMaxResistanceWeightsKg_17_62_number_JSONString_1_0")) {
            equipmentMaxResistanceWeightsKg = line.optString(key);
        } else if (field.equals("equipmentAvgIncline_17_63_number_JSONString_1_1")) {
            equipmentAvgIncline = line.optString(key);
        } else if (field.equals("equipmentMaxIncline_17_64_number_JSONString_1_1")) {
            equipmentMaxIncline = line.optString(key);
        } else if (field.equals("rowingAvgWatt_17_65_number_JSONString_1_0")) {
            rowingAvgWatt = line.optString(key);
        } else if (field.equals("rowingMaxWatt_17_66_number_JSONString_1_0")) {
            rowingMaxWatt = line.optString(key);
        } else if (field.equals("rowingAvgCadence_17_67_number_JSONString_1_0")) {
            rowingAvgCadence = line.optString(key);
        } else if (field.equals("rowingMaxCadence_17_68_number_JSONString_1_0")) {
            rowingMaxCadence = line.optString(key);
        } else if (field.equals("totalPulls_17_69_number_JSONString_2_0")) {
            totalPulls = line.optString(key);
        } else if (field.equals("gpsSensorStatus_17_70_number_JSONString_1_0")) {
            gpsSensorStatus = line.optString(key);
        } else if (field.equals("ohrSensorStatus_17_71_number_JSONString_1_0")) {
            ohrSensorStatus = line.optString(key);
        } else if (field.equals("gravitySensorStatus_17_72_number_JSONString_1_0")) {
            gravitySensorStatus = line.optString(key);
        } else if (field.equals("tempSensorStatus_17_73_number_JSONString_1_0")) {
            tempSensorStatus = line.optString(key);
        } else if (field.equals("atmSensorStatus_17_74_number_JSONString_1_0")) {
            atmSensorStatus = line.optString(key);
        } else if (field.equals("gyroSensorStatus_17_75_number_JSONString_1_0")) {
            gyroSensorStatus = line.optString(key);
        } else if (field.equals("complexActivity_17_76_number_JSONString_1_0")) {
            complexActivity = line.optString(key);
        } else if (field.equals("avgClimbInclineRatio_17_77_2sc_JSONString_2_1")) {
            avgClimbInclineRatio = line.optString(key);
        } else if (field.equals("max100mInclineRatio_17_78_2sc_JSONString_2_1")) {
            max100mInclineRatio = line.optString(key);
        } else if (field.equals("min100mInclineRatio_17_79_2sc_JSONString_2_1")) {
            min100mInclineRatio = line.optString(key);
        } else if (field.equals("avgSwolf_17_80_number_JSONString_2_0")) {
            avgSwolf = line.optString(key);
        } else if (field.equals("bestSwolf_17_81_number_JSONString_2_0")) {
            bestSwolf = line.optString(key);
        } else if (field.equals("totalHrZone0Second_17_82_number_JSONString_2_0")) {
            totalHrZone0Second = line.optString(key);
        } else if (field.equals("totalHrZone1Second_17_83_number_JSONString_2_0")) {
            totalHrZone1Second = line.optString(key);
        } else if (field.equals("totalHrZone2Second_17_84_number_JSONString_2_0")) {
            totalHrZone2Second = line.optString(key);
        } else if (field.equals("totalHrZone3Second_17_85_number_JSONString_2_0")) {
            totalHrZone3Second = line.optString(key);
        } else if (field.equals("totalHrZone4Second_17_86_number_JSONString_2_0")) {
            totalHrZone4Second = line.optString(key);
        } else if (field.equals("totalHrZone5Second_17_87_number_JSONString_2_0")) {
            totalHrZone5Second = line.optString(key);
        } else if (field.equals("totalElevGainSecond_17_88_number_JSONString_2_0")) {
            totalElevGainSecond = line.optString(key);
        } else if (field.equals("totalElevLossSecond_17_89_number_JSONString_2_0")) {
            totalElevLossSecond = line.optString(key);
        } else if (field.equals("resolutionMillisecondStatus_17_90_number_JSONString_1_0")) {
            resolutionMillisecondStatus = line.optString(key);
        } else if (field.equals("totalPlusGforceX_17_92_number_JSONString_2_1")) {
            totalPlusGforceX = line.optString(key);
        } else if (field.equals("totalPlusGforceY_17_93_number_JSONString_2_1")) {
            totalPlusGforceY = line.optString(key);
        } else if (field.equals("totalPlusGforceZ_17_94_number_JSONString_2_1")) {
            totalPlusGforceZ = line.optString(key);
        } else if (field.equals("totalMinusGforceX_17_95_number_JSONString_2_1")) {
            totalMinusGforceX = line.optString(key);
        } else if (field.equals("totalMinusGforceY_17_96_number_JSONString_2_1")) {
            totalMinusGforceY = line.optString(key);
        } else if (field.equals("totalMinusGforceZ_17_97_number_JSONString_2_1")) {
            totalMinusGforceZ = line.optString(key);
        } else if (field.equals("maxGforceX_17_98_2sc_JSONString_2_3")) {
            maxGforceX = line.optString(key);
        } else if (field.equals("maxGforceY_17_99_2sc_JSONString_2_3")) {
            maxGforceY = line.optString(key);
        } else if (field.equals("maxGforceZ_17_100_2sc_JSONString_2_3")) {
            maxGforceZ = line.optString(key);
        } else if (field.equals("miniGforceX_17_101_2sc_JSONString_2_3")) {
            minGforceX = line.optString(key);
        } else if (field.equals("miniGforceY_17_102_2sc_JSONString_2_3")) {
            minGforceY = line.optString(key);
        } else if (field.equals("miniGforceZ_17_103_2sc_JSONString_2_3")) {
            minGforceZ = line.optString(key);
        } else if (field.equals("subtype_17_104_number_JSONString_1_0")) {
            activitySubtype = line.optString(key);
        } else if (field.equals("totalFtpZone0Second_17_105_number_JSONString_2_0")) {
            totalFtpZone0Second = line.optString(key);
        } else if (field.equals("totalFtpZone1Second_17_106_number_JSONString_2_0")) {
            totalFtpZone1Second = line.optString(key);
        } else if (field.equals("totalFtpZone2Second_17_107_number_JSONString_2_0")) {
            totalFtpZone2Second = line.optString(key);
        } else if (field.equals("totalFtpZone3Second_17_108_number_JSONString_2_0")) {
            totalFtpZone3Second = line.optString(key);
        } else if (field.equals("totalFtpZone4Second_17_109_number_JSONString_2_0")) {
            totalFtpZone4Second = line.optString(key);
        } else if (field.equals("totalFtpZone5Second_17_110_number_JSONString_2_0")) {
            totalFtpZone5Second = line.optString(key);
        } else if (field.equals("totalFtpZone6Second_17_111_number_JSONString_2_0")) {
            totalFtpZone6Second = line.optString(key);
        } else if (field.equals("estimateFtp_17_112_number_JSONString_2_0")) {
            estimateFtp = line.optString(key);
        } else if (field.equals("totalSwingCount_17_113_number_JSONString_2_0")) {
            totalSwingCount = line.optString(key);
        } else if (field.equals("totalForehandSwingCount_17_114_number_JSONString_2_0")) {
            totalForehandSwingCount = line.optString(key);
        } else if (field.equals("totalBackhandSwingCount_17_115_number_JSONString_2_0")) {
            totalBackhandSwingCount = line.optString(key);
        } else if (field.equals("avgSwingSpeed_17_116_number_JSONString_2_1")) {
            avgSwingSpeed = line.optString(key);
        } else if (field.equals("maxSwingSpeed_17_117_number_JSONString_2_1")) {
            maxSwingSpeed = line.optString(key);
        } else if (field.equals("personalizedActivityIntelligence_17_118_number_JSONString_2_0")) {
            personalizedActivityIntelligence = line.optString(key);
        } else if (field.equals("lapIndex_18_1_number_JSONString_1_0")) {
            lapIndex = line.optString(key);
        } else if (field.equals("type_18_2_number_JSONString_1_0")) {
            lapType = line.optString(key);
        } else if (field.equals("dispName_18_3_utf8_JSONString_32_0")) {
            lapDisplayName = line.optString(key);
        } else if (field.equals("lapStartTime_18_4_utc_JSONString_12_0")) {
            lapStartTime = line.optString(key);
        } else if (field.equals("lapStartSecondPoint_18_5_number_JSONString_2_0")) {
            lapStartSecondPoint = line.optString(key);
        } else if (field.equals("lapTotalSecond_18_6_number_JSONString_2_0")) {
            lapTotalSecond = line.optString(key);
        } else if (field.equals("lapTotalDistanceMeters_18_7_number_JSONString_4_0")) {
            lapTotalDistanceMeters = line.optString(key);
        } else if (field.equals("lapElevGain_18_8_number_JSONString_2_1")) {
            lapElevGain = line.optString(key);
        } else if (field.equals("lapElevLoss_18_9_number_JSONString_2_1")) {
            lapElevLoss = line.optString(key);
        } else if (field.equals("lapAvgHeartRateBpm_18_10_number_JSONString_1_0")) {
            lapAvgHeartRateBpm = line.optString(key);
        } else if (field.equals("lapAvgSpeed_18_11_number_JSONString_2_1")) {
            lapAvgSpeed = line.optString(key);
        } else if (field.equals("lapElevGainSpeed_18_12_number_JSONString_4_6")) {
            lapElevGainSpeed = line.optString(key);
        } else if (field.equals("lapElevLossSpeed_18_13_number_JSONString_4_6")) {
            lapElevLossSpeed = line.optString(key);
        } else if (field.equals("lapRunAvgCadence_18_14_number_JSONString_1_0")) {
            lapRunAvgCadence = line.optString(key);
        } else if (field.equals("lapCycleAvgCadence_18_15_number_JSONString_1_0")) {
            lapCycleAvgCadence = line.optString(key);
        } else if (field.equals("lapCycleAvgWatt_18_16_number_JSONString_2_0")) {
            lapCycleAvgWatt = line.optString(key);
        } else if (field.equals("lapCycleAvgWattLeft_18_17_number_JSONString_2_0")) {
            lapCycleAvgWattLeft = line.optString(key);
        } else if (field.equals("lapCycleAvgWattRight_18_18_number_JSONString_2_0")) {
            lapCycleAvgWattRight = line.optString(key);
        } else if (field.equals("lapSwimAvgCadence_18_19_number_JSONString_1_0")) {
            lapSwimAvgCadence = line.optString(key);
        } else if (field.equals("lapTotalStrokes_18_20_number_JSONString_2_0")) {
            lapTotalStrokes = line.optString(key);
        } else if (field.equals("lapSwimPosture_18_21_number_JSONString_1_0")) {
            lapSwimPosture = line.optString(key);
        } else if (field.equals("setAvgWeightKg_18_22_number_JSONString_2_2")) {
            setAvgWeightKg = line.optString(key);
        } else if (field.equals("setTotalWeightKg_18_23_number_JSONString_4_2")) {
            setTotalWeightKg = line.optString(key);
        } else if (field.equals("setTotalReps_18_24_number_JSONString_2_0")) {
            setTotalReps = line.optString(key);
        } else if (field.equals("setOneRepMax_18_25_number_JSONString_4_2")) {
            setOneRepMax = line.optString(key);
        } else if (field.equals("setMoveRepetitionsAvgCadence_18_26_number_JSONString_1_0")) {
            setMoveRepetitionsAvgCadence = line.optString(key);
        } else if (field.equals("setMoveFirstDynamicAvgTime_18_29_number_JSONString_2_2")) {
            setMoveFirstDynamicAvgTime = line.optString(key);
        } else if (field.equals("setMoveStopDynamicAvgTime_18_30_number_JSONString_2_2")) {
            setMoveStopDynamicAvgTime = line.optString(key);
        } else if (field.equals("setMoveBackAvgDynamicAvgTime_18_31_number_JSONString_2_2")) {
            setMoveBackAvgDynamicAvgTime = line.optString(key);
        } else if (field.equals("setMoveRepDynamicTimeSide_18_32_number_JSONString_1_0")) {
            setMoveRepDynamicTimeSide = line.optString(key);
        } else if (field.equals("lapEquipmentAvgResistanceWeightsKg_18_33_number_JSONString_1_0")) {
            lapEquipmentAvgResistanceWeightsKg = line.optString(key);
        } else if (field.equals("lapEquipmentAvgIncline_18_34_number_JSONString_1_1")) {
            lapEquipmentAvgIncline = line.optString(key);
        } else if (field.equals("lapRowingAvgWatt_18_35_number_JSONString_1_0")) {
            lapRowingAvgWatt = line.optString(key);
        } else if (field.equals("lapRowingAvgCadence_18_36_number_JSONString_1_0")) {
            lapRowingAvgCadence = line.optString(key);
        } else if (field.equals("lapTotalPulls_18_37_number_JSONString_2_0")) {
            lapTotalPulls = line.optString(key);
        } else if (field.equals("lapAvgClimbInclineRatio_18_38_2sc_JSONString_2_1")) {
            lapAvgClimbInclineRatio = line.optString(key);
        } else if (field.equals("lapSwolf_18_39_number_JSONString_2_0")) {
            lapSwolf = line.optString(key);
        } else if (field.equals("totalPlusGforceX_18_40_number_JSONString_2_1")) {
            lapTotalPlusGforceX = line.optString(key);
        } else if (field.equals("totalPlusGforceY_18_41_number_JSONString_2_1")) {
            lapTotalPlusGforceY = line.optString(key);
        } else if (field.equals("totalPlusGforceZ_18_42_number_JSONString_2_1")) {
            lapTotalPlusGforceZ = line.optString(key);
        } else if (field.equals("totalMinusGforceX_18_43_number_JSONString_2_1")) {
            lapTotalMinusGforceX = line.optString(key);
        } else if (field.equals("totalMinusGforceY_18_44_number_JSONString_2_1")) {
            lapTotalMinusGforceY = line.optString(key);
        } else if (field.equals("totalMinusGforceZ_18_45_number_JSONString_2_1")) {
            lapTotalMinusGforceZ = line.optString(key);
        } else if (field.equals("maxGforceX_18_46_2sc_JSONString_2_3")) {
            lapMaxGforceX = line.optString(key);
        } else if (field.equals("maxGforceY_18_47_2sc_JSONString_2_3")) {
            lapMaxGforceY = line.optString(key);
        } else if (field.equals("maxGforceZ_18_48_2sc_JSONString_2_3")) {
            lapMaxGforceZ = line.optString(key);
        } else if (field.equals("miniGforceX_18_49_2sc_JSONString_2_3")) {
            lapMinGforceX = line.optString(key);
        } else if (field.equals("miniGforceY_18_50_2sc_JSONString_2_3")) {
            lapMinGforceY = line.optString(key);
        } else if (field.equals("miniGforceZ_18_51_2sc_JSONString_2_3")) {
            lapMinGforceZ = line.optString(key);
        } else if (field.equals("totalSwingCount_18_52_number_JSONString_2_0")) {
            lapTotalSwingCount = line.optString(key);
        } else if (field.equals("totalForehandSwingCount_18_53_number_JSONString_2_0")) {
            lapTotalForehandSwingCount = line.optString(key);
        } else if (field.equals("totalBackhandSwingCount_18_54_number_JSONString_2_0")) {
            lapTotalBackhandSwingCount = line.optString(key);
        } else if (field.equals("avgSwingSpeed_18_55_number_JSONString_2_1")) {
            lapAvgSwingSpeed = line.optString(key);
        } else if (field.equals("maxSwingSpeed_18_56_number_JSONString_2_1")) {
            lapMaxSwingSpeed = line.optString(key);
        } else if (field.equals("pointSecond_19_1_number_JSONString_2_0")) {
            pointSecond = line.optString(key);
        } else if (field.equals("pointTime_19_2_utc_JSONString_12_0")) {
            pointTime = line.optString(key);
        } else if (field.equals("latitudeDegrees_19_3_2sc_JSONString_4_7")) {
            latitudeDegrees = line.optString(key);
        } else if (field.equals("longitudeDegrees_19_4_2sc_JSONString_4_7")) {
            longitudeDegrees = line.optString(key);
        } else if (field.equals("altitudeMeters_19_5_2sc_JSONString_4_1")) {
            altitudeMeters = line.optString(key);
        } else if (field.equals("distanceMeters_19_6_number_JSONString_4_1")) {
            distanceMeters = line.optString(key);
        } else if (field.equals("elevGainMeters_19_7_number_JSONString_2_1")) {
            elevGainMeters = line.optString(key);
        } else if (field.equals("elevLossMeters_19_8_number_JSONString_2_1")) {
            elevLossMeters = line.optString(key);
        } else if (field.equals("heartRateBpm_19_9_number_JSONString_1_0")) {
            heartRateBpm = line.optString(key);
        } else if (field.equals("speed_19_10_number_JSONString_2_1")) {
            pointSpeed = line.optString(key);
        } else if (field.equals("elevGainSpeed_19_11_number_JSONString_4_6")) {
            elevGainSpeed = line.optString(key);
        } else if (field.equals("elevLossSpeed_19_12_number_JSONString_4_6")) {
            elevLossSpeed = line.optString(key);
        } else if (field.equals("runCadence_19_13_number_JSONString_1_0")) {
            runCadence = line.optString(key);
        } else if (field.equals("strideLength_19_14_number_JSONString_1_0")) {
            strideLength = line.optString(key);
        } else if (field.equals("verticalOscillation_19_15_number_JSONString_1_0")) {
            verticalOscillation = line.optString(key);
        } else if (field.equals("verticalRatio_19_16_number_JSONString_1_1")) {
            verticalRatio = line.optString(key);
        } else if (field.equals("cycleCadence_19_18_number_JSONString_1_0")) {
            cycleCadence = line.optString(key);
        } else if (field.equals("cycleWatt_19_19_number_JSONString_2_0")) {
            cycleWatt = line.optString(key);
        } else if (field.equals("cycleWattLeft_19_20_number_JSONString_2_0")) {
            cycleWattLeft = line.optString(key);
        } else if (field.equals("cycleWattRight_19_21_number_JSONString_2_0")) {
            cycleWattRight = line.optString(key);
        } else if (field.equals("swimCadence_19_22_number_JSONString_1_0")) {
            swimCadence = line.optString(key);
        } else if (field.equals("swimPosture_19_23_number_JSONString_1_0")) {
            swimPosture = line.optString(key);
        } else if (field.equals("moveRepSide_19_24_number_JSONString_1_0")) {
            moveRepSide = line.optString(key);
        } else if (field.equals("moveRepetitions_19_25_number_JSONString_1_0")) {
            moveRepetitions = line.optString(key);
        } else if (field.equals("weightKg_19_26_number_JSONString_4_2")) {
            weightKg = line.optString(key);
        } else if (field.equals("moveFirstDynamicTime_19_27_number_JSONString_2_2")) {
            moveFirstDynamicTime = line.optString(key);
        } else if (field.equals("moveStopDynamicTime_19_28_number_JSONString_2_2")) {
            moveStopDynamicTime = line.optString(key);
        } else if (field.equals("moveBackDynamicTime_19_29_number_JSONString_2_2")) {
            moveBackDynamicTime = line.optString(key);
        } else if (field.equals("temp_19_30_2sc_JSONString_2_1")) {
            pointTemp = line.optString(key);
        } else if (field.equals("equipmentResistanceWeightsKg_19_31_number_JSONString_1_0")) {
            equipmentResistanceWeightsKg = line.optString(key);
        } else if (field.equals("equipmentIncline_19_32_number_JSONString_1_1")) {
            equipmentIncline = line.optString(key);
        } else if (field.equals("rowingWatt_19_33_number_JSONString_1_0")) {
            rowingWatt = line.optString(key);
        } else if (field.equals("rowingCadence_19_34_number_JSONString_1_0")) {
            rowingCadence = line.optString(key);
        } else if (field.equals("localPressure_19_35_number_JSONString_4_6")) {
            localPressure = line.optString(key);
        } else if (field.equals("seaLevelPressure_19_36_number_JSONString_4_6")) {
            seaLevelPressure = line.optString(key);
        } else if (field.equals("gpsHorizontalAccuracyMeter_19_37_number_JSONString_1_0")) {
            gpsHorizontalAccuracyMeter = line.optString(key);
        } else if (field.equals("gpsVerticalAccuracyMeter_19_38_number_JSONString_1_0")) {
            gpsVerticalAccuracyMeter = line.optString(key);
        } else if (field.equals("altimeterRawMeter_19_40_2sc_JSONString_2_2")) {
            altimeterRawMeter = line.optString(key);
        } else if (field.equals("gsensorXRawData_19_41_2sc_JSONString_2_0")) {
            gsensorXRawData = line.optString(key);
        } else if (field.equals("gsensorYRawData_19_42_2sc_JSONString_2_0")) {
            gsensorYRawData = line.optString(key);
        } else if (field.equals("gsensorZRawData_19_43_2sc_JSONString_2_0")) {
            gsensorZRawData = line.optString(key);
        } else if (field.equals("gyroXRawData_19_44_2sc_JSONString_2_1")) {
            gyroXRawData = line.optString(key);
        } else if (field.equals("gyroYRawData_19_45_2sc_JSONString_2_1")) {
            gyroYRawData = line.optString(key);
        } else if (field.equals("gyroZRawData_19_46_2sc_JSONString_2_1")) {
            gyroZRawData = line.optString(key);
        } else if (field.equals("totalSwingCount_19_47_number_JSONString_1_0")) {
            pointTotalSwingCount = line.optString(key);
        } else if (field.equals("totalForehandSwingCount_19_48_number_JSONString_1_0")) {
            pointTotalForehandSwingCount = line.optString(key);
        } else if (field.equals("totalBackhandSwingCount_19_49_number_JSONString_1_0")) {
            pointTotalBackhandSwingCount = line.optString(key);
        } else if (field.equals("avgSwingSpeed_19_50_number_JSONString_2_1")) {
            pointAvgSwingSpeed = line.optString(key);
        } else if (field.equals("maxSwingSpeed_19_51_number_JSONString_2_1")) {
            pointMaxSwingSpeed = line.optString(key);
        } else if (field.equals("levelOfDifficulty_19_52_number_JSONString_2_1")) {
            levelOfDifficulty = line.optString(key);
        } else if (field.equals("date_20_1_utc_JSONString_12_0")) {
            dailyDate = line.optString(key);
        } else if (field.equals("totalPoint_20_2_number_JSONString_2_0")) {
            dailyTotalPoint = line.optString(key);
        } else if (field.equals("resolutionSecond_20_3_number_JSONString_2_0")) {
            dailyResolutionSecond = line.optString(key);
        } else if (field.equals("restHeartRate_20_5_number_JSONString_1_0")) {
            dailyRestHeartRate = line.optString(key);
        } else if (field.equals("avgHeartRate_20_6_number_JSONString_1_0")) {
            dailyAvgHeartRate = line.optString(key);
        } else if (field.equals("maxHeartRate_20_7_number_JSONString_1_0")) {
            dailyMaxHeartRate = line.optString(key);
        } else if (field.equals("totalFitSecond_20_8_number_JSONString_2_0")) {
            totalFitSecond = line.optString(key);
        } else if (field.equals("targetFitSecond_20_9_number_JSONString_2_0")) {
            targetFitSecond = line.optString(key);
        } else if (field.equals("totalStep_20_10_number_JSONString_4_0")) {
            dailyTotalStep = line.optString(key);
        } else if (field.equals("targetStep_20_11_number_JSONString_4_0")) {
            targetStep = line.optString(key);
        } else if (field.equals("totalDistanceMeters_20_12_number_JSONString_2_0")) {
            dailyTotalDistanceMeters = line.optString(key);
        } else if (field.equals("targetDistanceMeters_20_13_number_JSONString_2_0")) {
            targetDistanceMeters = line.optString(key);
        } else if (field.equals("totalCalories_20_14_number_JSONString_2_0")) {
            totalCalories = line.optString(key);
        } else if (field.equals("lifeCalories_20_15_number_JSONString_2_0")) {
            lifeCalories = line.optString(key);
        } else if (field.equals("activityCalories_20_16_number_JSONString_2_0")) {
            activityCalories = line.optString(key);
        } else if (field.equals("targetCalories_20_17_number_JSONString_2_0")) {
            targetCalories = line.optString(key);
        } else if (field.equals("elevGain_20_18_number_JSONString_2_1")) {
            dailyElevGain = line.optString(key);
        } else if (field.equals("targetElevGain_20_19_number_JSONString_2_0")) {
            targetElevGain = line.optString(key);
        } else if (field.equals("elevLoss_20_20_number_JSONString_2_1")) {
            dailyElevLoss = line.optString(key);
        } else if (field.equals("avgElev_20_21_2sc_JSONString_4_1")) {
            avgElev = line.optString(key);
        } else if (field.equals("maxElev_20_22_2sc_JSONString_4_1")) {
            dailyMaxElev = line.optString(key);
        } else if (field.equals("totalSleepSecond_20_23_number_JSONString_2_0")) {
            totalSleepSecond = line.optString(key);
        } else if (field.equals("totalDeepSecond_20_24_number_JSONString_2_0")) {
            totalDeepSecond = line.optString(key);
        } else if (field.equals("totalLightSecond_20_25_number_JSONString_2_0")) {
            totalLightSecond = line.optString(key);
        } else if (field.equals("targetSleepSecond_20_26_number_JSONString_2_0")) {
            targetSleepSecond = line.optString(key);
        } else if (field.equals("normalSleepTime_20_27_utf8_JSONString_6_0")) {
            dailyNormalSleepTime = line.optString(key);
        } else if (field.equals("normalWakeTime_20_28_utf8_JSONString_6_0")) {
            dailyNormalWakeTime = line.optString(key);
        } else if (field.equals("sleepDetermine_20_29_number_JSONString_1_0")) {
            sleepDetermine = line.optString(key);
        } else if (field.equals("avgTemp_20_30_2sc_JSONString_2_1")) {
            dailyAvgTemp = line.optString(key);
        } else if (field.equals("maxTemp_20_31_2sc_JSONString_2_1")) {
            dailyMaxTemp = line.optString(key);
        } else if (field.equals("avgAirPressure_20_32_number_JSONString_2_0")) {
            avgAirPressure = line.optString(key);
        } else if (field.equals("maxAirPressure_20_33_number_JSONString_2_0")) {
            maxAirPressure = line.optString(key);
        } else if (field.equals("avgStress_20_34_number_JSONString_1_0")) {
            avgStress = line.optString(key);
        } else if (field.equals("maxStress_20_35_number_JSONString_1_0")) {
            maxStress = line.optString(key);
        } else if (field.equals("gender_20_36_number_JSONString_1_0")) {
            dailyGender = line.optString(key);
        } else if (field.equals("age_20_37_number_JSONString_1_0")) {
            dailyAge = line.optString(key);
        } else if (field.equals("bodyHeight_20_38_number_JSONString_1_0")) {
            dailyBodyHeight = line.optString(key);
        } else if (field.equals("bodyWeight_20_39_number_JSONString_2_1")) {
            dailyBodyWeight = line.optString(key);
        } else if (field.equals("fatRate_20_40_number_JSONString_2_1")) {
            dailyFatRate = line.optString(key);
        } else if (field.equals("muscleRate_20_41_number_JSONString_2_1")) {
            dailyMuscleRate = line.optString(key);
        } else if (field.equals("moistureRate_20_42_number_JSONString_2_1")) {
            dailyMoistureRate = line.optString(key);
        } else if (field.equals("proteinRate_20_43_number_JSONString_2_1")) {
            dailyProteinRate = line.optString(key);
        } else if (field.equals("visceralFat_20_44_number_JSONString_1_0")) {
            dailyVisceralFat = line.optString(key);
        } else if (field.equals("skeletonRate_20_45_number_JSONString_2_1")) {
            dailySkeletonRate = line.optString(key);
        } else if (field.equals("basalMetabolicRate_20_46_number_JSONString_2_1")) {
            dailyBasalMetabolicRate = line.optString(key);
        } else if (field.equals("bodyAge_20_47_number_JSONString_1_0")) {
            dailyBodyAge = line.optString(key);
        } else if (field.equals("actualSleepTime_20_48_utf8_JSONString_6_0")) {
            actualSleepTime = line.optString(key);
        } else if (field.equals("actualWakeTime_20_49_utf8_JSONString_6_0")) {
            actualWakeTime = line.optString(key);
        } else if (field.equals("gpsSensorStatus_20_50_number_JSONString_1_0")) {
            dailyGpsSensorStatus = line.optString(key);
        } else if (field.equals("ohrSensorStatus_20_51_number_JSONString_1_0")) {
            dailyOhrSensorStatus = line.optString(key);
        } else if (field.equals("gravitySensorStatus_20_52_number_JSONString_1_0")) {
            dailyGravitySensorStatus = line.optString(key);
        } else if (field.equals("tempSensorStatus_20_53_number_JSONString_1_0")) {
            dailyTempSensorStatus = line.optString(key);
        } else if (field.equals("atmSensorStatus_20_54_number_JSONString_1_0")) {
            dailyAtmSensorStatus = line.optString(key);
        } else if (field.equals("gyroSensorStatus_20_55_number_JSONString_1_0")) {
            dailyGyroSensorStatus = line.optString(key);
        } else if (field.equals("walkElevGain_20_56_number_JSONString_2_0")) {
            walkElevGain = line.optString(key);
        } else if (field.equals("walkElevLoss_20_57_number_JSONString_2_0")) {
            walkElevLoss = line.optString(key);
        } else if (field.equals("totalStandUpSecond_20_58_number_JSONString_2_0")) {
            totalStandUpSecond = line.optString(key);
        } else if (field.equals("avgOxygenSaturation_20_59_number_JSONString_1_0")) {
            avgOxygenSaturation = line.optString(key);
        } else if (field.equals("maxOxygenSaturation_20_60_number_JSONString_1_0")) {
            maxOxygenSaturation = line.optString(key);
        } else if (field.equals("minOxygenSaturation_20_61_number_JSONString_1_0")) {
            minOxygenSaturation = line.optString(key);
        } else if (field.equals("avgHeartRateVariability_20_62_number_JSONString_2_1")) {
            avgHeartRateVariability = line.optString(key);
        } else if (field.equals("maxHeartRateVariability_20_63_number_JSONString_2_1")) {
            maxHeartRateVariability = line.optString(key);
        } else if (field.equals("minHeartRateVariability_20_64_number_JSONString_2_1")) {
            minHeartRateVariability = line.optString(key);
        } else if (field.equals("excludedCalories_20_65_number_JSONString_2_0")) {
            excludedCalories = line.optString(key);
        } else if (field.equals("pointSecond_21_1_number_JSONString_4_0")) {
            dailyPointSecond = line.optString(key);
        } else if (field.equals("heartRate_21_3_number_JSONString_1_0")) {
            heartRate = line.optString(key);
        } else if (field.equals("fitTimeSecond_21_4_number_JSONString_2_0")) {
            dailyPointFitTimeSecond = line.optString(key);
        } else if (field.equals("activity_21_5_number_JSONString_2_0")) {
            activity = line.optString(key);
        } else if (field.equals("totalStep_21_6_number_JSONString_2_0")) {
            dailyPointTotalStep = line.optString(key);
        } else if (field.equals("totalDistanceMeters_21_7_number_JSONString_2_0")) {
            dailyPointTotalDistanceMeters = line.optString(key);
        } else if (field.equals("totalLifeCalories_21_8_number_JSONString_1_0")) {
            totalLifeCalories = line.optString(key);
        } else if (field.equals("totalActivityCalories_21_9_number_JSONString_1_0")) {
            totalActivityCalories = line.optString(key);
        } else if (field.equals("totalElevGain_21_10_number_JSONString_1_1")) {
            totalElevGain = line.optString(key);
        } else if (field.equals("totalElevLoss_21_11_number_JSONString_1_1")) {
            totalElevLoss = line.optString(key);
        } else if (field.equals("elev_21_12_2sc_JSONString_4_1")) {
            elev = line.optString(key);
        } else if (field.equals("wearingStatus_21_13_number_JSONString_1_0")) {
            wearingStatus = line.optString(key);
        } else if (field.equals("temp_21_14_2sc_JSONString_2_1")) {
            dailyPointTemp = line.optString(key);
        } else if (field.equals("airPressure_21_15_number_JSONString_2_0")) {
            dailyPointAirPressure = line.optString(key);
        } else if (field.equals("stress_21_16_number_JSONString_1_0")) {
            stress = line.optString(key);
        } else if (field.equals("pointUnixTimeStamp_21_17_number_JSONString_4_0")) {
            pointUnixTimeStamp = line.optString(key);
        } else if (field.equals("walkElevGain_21_18_number_JSONString_1_0")) {
            dailyPointWalkElevGain = line.optString(key);
        } else if (field.equals("walkElevLoss_21_19_number_JSONString_1_0")) {
            dailyPointWalkElevLoss = line.optString(key);
        } else if (field.equals("localPressure_21_20_number_JSONString_2_0")) {
            dailyPointLocalPressure = line.optString(key);
        } else if (field.equals("oxygenSaturation_21_21_number_JSONString_1_0")) {
            oxygenSaturation = line.optString(key);
        } else if (field.equals("heartRateVariability_21_22_number_JSONString_2_1")) {
            heartRateVariability = line.optString(key);
        } else if (field.equals("calorieExclude_21_23_number_JSONString_1_0")) {
            calorieExclude = line.optString(key);
        } else if (field.equals("equipmentSN_30_1_utf8_JSONString_14_0")) {
            usageEquipmentSerialNumber = line.optString(key);
        } else if (field.equals("totalUseTimeSecond_30_2_number_JSONString_4_0")) {
            totalUseTimeSecond = line.optString(key);
        } else if (field.equals("totalUseMeter_30_3_number_JSONString_4_0")) {
            totalUseMeter = line.optString(key);
        } else if (field.equals("totalNumberOfEnable_30_4_number_JSONString_4_0")) {
            totalNumberOfEnable = line.optString(key);
        } else if (field.equals("fwName_30_5_utf8_JSONString_8_0")) {
            fwName = line.optString(key);
        } else if (field.equals("fwCode_30_6_number_JSONString_2_0")) {
            fwCode = line.optString(key);
        } else if (field.equals("hwName_30_7_utf8_JSONString_8_0")) {
            hwName = line.optString(key);
        } else if (field.equals("hCode_30_8_number_JSONString_2_0")) {
            hwCode = line.optString(key);
        } else if (field.equals("rfName_30_9_utf8_JSONString_8_0")) {
            rfName = line.optString(key);
        } else if (field.equals("rfCode_30_10_number_JSONString_10_0")) {
            rfCode = line.optString(key);
        } else if (field.equals("logTime_31_2_utc_JSONString_12_0")) {
            logTime = line.optString(key);
        } else if (field.equals("code_31_3_utf8_JSONString_32_0")) {
            logCode = line.optString(key);
        } else if (field.equals("null_255_255_null_JSONString_null_null")) {
            reservedValue = line.optString(key);
        }
    }
    public int itemCount, entryType;
    public String md5;
    public String lookupResult, signedText, hexDigits;
    public String lineTwo, textTwo, lineThree, textThree, lineFour, textFour;
    public long maxVal, signedNumber;

    public void removeItem(ArrayList<String> list, int index) {
        list.remove(index);
    }

    public void putLine(ArrayList<String> lines, int level, String text) {
        // A list no longer than level gets text appended at its end, not at position level, so
        // levels line up only when filled in order. With ["a","b"] and level 1 the entry becomes
        // "b" + separator + text.
        if (lines.size() <= level) {
            lines.add(text);
        } else {
            lines.set(level, lines.get(level) + separator + text);
        }
    }

    /**
     * Looks up keyName in one of four nestings chosen by jsonType (0 to 3) and reports whether it
     * was found. Any other jsonType finds nothing. skipNextEnd and jsonKey must be non-null because one
     * is unboxed and the other compared.
     */
    public boolean extractValue(int jsonType, String keyName, JSONObject jsonObj, JSONArray jsonArray, String codeKey) {
        String result = "xxx";
        String jsonTypeStr = "";
        Boolean hasKey = false;
        if (!skipNextEnd) {
            try {
                switch (jsonType) {
                    case 0:
                        jsonTypeStr = "Object in Array";
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Only the first name of each array element is compared, and the value
                            // is then read from jsonObj, not from that element. If several
                            // elements match, the last read wins.
                            if (jsonArray.optJSONObject(i).names().optString(0).equals(keyName)) {
                                hasKey = true;
                                result = jsonObj.getString(keyName);
                            }
                        }
                        break;
                    case 1:
                        jsonTypeStr = "Array in Object";
                        // A missing array counts as one more level of depth and drops every
                        // stacked array.
                        if (jsonObj.optJSONArray(keyName) == null) {
                            if (LibraryActivity.alaDeBugShow) {
                                LibraryActivity.context.getPackageName();
                            }
                            arrayNestingLevel++;
                            arrayStack.clear();
                        } else {
                            hasKey = true;
                            result = jsonObj.getJSONArray(keyName).toString();
                        }
                        break;
                    case 2:
                        jsonTypeStr = "Object in Object";
                        if (jsonObj.optJSONObject(keyName) != null) {
                            hasKey = true;
                            result = jsonObj.getString(keyName);
                        }
                        break;
                    case 3:
                        jsonTypeStr = "Array in Array";
                        if (jsonObj.optJSONArray(keyName) == null) {
                            if (LibraryActivity.alaDeBugShow) {
                                LibraryActivity.context.getPackageName();
                            }
                            arrayNestingLevel++;
                            arrayStack.clear();
                        } else {
                            hasKey = true;
                            result = jsonObj.getJSONArray(keyName).toString();
                        }
                        break;
                }
            } catch (JSONException e) {
                LibraryActivity.context.getPackageName();
                String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~JSONException     " + e;
            }
            if (LibraryActivity.alaDeBugShow) {
                LibraryActivity.context.getPackageName();
                String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~  " + keyName + "   Is " + jsonTypeStr + " ? " + hasKey + (hasKey.booleanValue() ? AppUtils.concatStrings("\n   Value\uff1a ", result) : "");
            }
            // When jsonKey is "0", doctorChose is overwritten even if the key was missing, and then
            // it gets "xxx".
            if (jsonKey.equals("0")) {
                doctorChose = result;
            }
            // valueGetCount drops by one per hit, so finding the same key twice counts twice.
            if (hasKey.booleanValue()) {
                valueGetCount--;
            } else if (jsonType != 3 && (skipNextEnd = keyMap.containsKey(codeKey)).booleanValue()) {
                countKey = keyMap.get(codeKey);
            }
        }
        return hasKey.booleanValue();
    }

    public boolean checkTypeCode(String typeCode, String flag2) {
        boolean status = false;
        // counter is reset whenever flag2 is "0", whatever typeCode is.
        if (flag2.equals("0")) {
            counter = 0;
        }
        // Matching is on exact text, so "07" or " 7" is not accepted.
        if (typeCode.equals("7") || typeCode.equals("8") || typeCode.equals("9") || typeCode.equals("10") || typeCode.equals("22") || typeCode.equals("23")) {
            status = true;
        }
        return status;
    }

    /**
     * The "at"/"lt" choice follows the same 0-versus-other rule as the file prefix in exportHex.
     * md5 must already hold the hash from that export.
     */
    public String hexFileName(int flag2) {
        if (flag2 == 0) {
            return md5 + ".at.hex";
        }
        return md5 + ".lt.hex";
    }

    public String lookupEntry(String index) {
        lookupResult = "";
        for (int i = 0; i < codeTable.size(); i++) {
            // Entries are read as "value_first_second" and matched against index written as
            // "_first_second_". The entry "5_2_8" with index "_2_8_" yields "5". Each entry needs
            // at least three parts or the indexing throws, and when several match the last one
            // wins. No match gives "".
            if (AppUtils.newBuilderWith("_").append(codeTable.get(i).split("_")[1]).append("_").append(codeTable.get(i).split("_")[2]).append("_").toString().equals(index)) {
                lookupResult = codeTable.get(i).split("_")[0];
            }
        }
        return lookupResult;
    }

    /**
     * Maps a "first_second" code to the value that extractValue copies into countKey when the
     * key is absent. Entries are added to whatever keyMap already holds, and calling again
     * rewrites the same values.
     */
    public void loadReplacements() {
        keyMap.put("2_8", "11");
        keyMap.put("3_4", "6");
        keyMap.put("3_7", "13");
        keyMap.put("3_11", "13");
        keyMap.put("3_14", "20");
        keyMap.put("3_18", "20");
        keyMap.put("3_21", "27");
        keyMap.put("3_25", "27");
        keyMap.put("6_6", "9");
        keyMap.put("6_17", "26");
        keyMap.put("6_18", "20");
        keyMap.put("8_50", "55");
        keyMap.put("11_1", "6");
        keyMap.put("12_1", "7");
        keyMap.put("12_5", "7");
        keyMap.put("12_10", "12");
        keyMap.put("12_13", "15");
        keyMap.put("13_1", "3");
        keyMap.put("13_50", "55");
        keyMap.put("13_53", "55");
        keyMap.put("13_60", "65");
        keyMap.put("13_63", "65");
        keyMap.put("14_40", "50");
        keyMap.put("15_16", "26");
        keyMap.put("15_27", "31");
        keyMap.put("15_34", "40");
        keyMap.put("15_41", "45");
        keyMap.put("15_48", "54");
        keyMap.put("15_55", "57");
        keyMap.put("17_50", "55");
    }

    /**
     * Returns the value as text and also leaves it in hexValue, signedText and signedNumber. size
     * counts bytes and scale counts decimal places.
     */
    public String hexToSigned(String hex, int size, int scale) {
        this.maxVal = (long) Math.pow(256.0, size);
        if (LibraryActivity.alaDeBugShow) {
            LibraryActivity.context.getPackageName();
        }
        this.hexValue = hex;
        this.parts = hex.split(",");
        this.signedText = "0";
        this.signedNumber = 0L;
        this.hexDigits = "";
        // the bytes come lowest first, so they are joined from the last one back
        for (; size > 0; size--) {
            this.hexDigits = this.hexDigits + (this.parts[size - 1].length() < 2 ? "0" : "") + this.parts[size - 1];
        }
        // Each part is one byte; a one-digit part such as "7" is read as "07". Parts past size
        // are ignored, and fewer parts than size throws
        // ArrayIndexOutOfBoundsException.
        long parse = Long.parseLong(this.hexDigits, 16);
        this.signedNumber = parse;
        // Two's complement over size bytes. With "fe,ff" and size 2 the digits join to "fffe" =
        // 65534, which is at least 65536 / 2, so the result is 65534 - 65536 = -2.
        if (parse >= this.maxVal / 2L) {
            this.signedNumber = parse - this.maxVal;
        }
        // Dividing by a power of ten gives a double, so -2 with scale 1 reads "-0.2", and values
        // of 10^7 or more print in exponent form such as "1.0E7". With scale 0 or below the whole
        // number is kept.
        if (scale > 0) {
            this.signedText = String.valueOf(this.signedNumber / Math.pow(10.0, scale));
        } else {
            this.signedText = String.valueOf(this.signedNumber);
        }
        if (LibraryActivity.alaDeBugShow) {
            LibraryActivity.context.getPackageName();
        }
        return this.hexValue = this.signedText;
    }

    public void exportHex(String hexContent, int direction, Boolean save) {
        // Locale.US keeps the timestamp in ASCII digits whatever the device locale. Two exports in
        // the same direction within one second share a name, and FileWriter replaces the earlier
        // file.
        String title = (direction == 0 ? "at" : "lt") + "_" + new SimpleDateFormat("yyyy-MM-dd_HHmmss", Locale.US).format(Calendar.getInstance().getTime());
        this.exportDir = new File(AppUtils.appendTwoStrings(new StringBuilder(), LibraryActivity.FILE_ALA_CONNECT, "exportV2/"));
        if (!this.exportDir.exists()) {
            this.exportDir.mkdirs();
        }
        this.exportFile3 = new File(this.exportDir, AppUtils.concatStrings(title, "_hex.txt"));
        try {
            this.writer = new BufferedWriter(new FileWriter(this.exportFile3));
            try {
                this.writer.write(hexContent);
                this.writer.flush();
            } finally {
                this.writer.close();
            }
            // fileName changes only after a successful write. If writing fails, the MD5 below is
            // taken of whatever file fileName named before.
            this.fileName = title + "_hex.txt";
        } catch (IOException e) {
            e.printStackTrace();
            if (LibraryActivity.alaDeBugShow) {
                LibraryActivity.context.getPackageName();
                e.getMessage();
            }
        }
        this.md5 = LibraryActivity.getFileMD5(LibraryActivity.FILE_ALA_CONNECT + "exportV2/" + this.fileName);
        // exportStatus becomes 2 only when save is true; otherwise it keeps its prior value.
        if (save.booleanValue()) {
            this.exportStatus = 2;
        }
    }

    /**
     * Returns the text placed between JSON pieces for the step code at the current level. A level
     * is either a plain number or "x_first_second". Codes -1, 0 and 60 need the plain form, and 6,
     * 560 and 561 need at least three underscore parts, or Integer.valueOf or the indexing throws.
     * When no branch applies the result stays "\n". When flag is set, a "(code.structureLevel)" trace
     * marker follows the text.
     */
    public String depthToHex(int code) {
        String tag = "\n";
        String opening = "\n{\n";
        String suffix = "";
        this.newline = "\n";
        this.currentLevel = this.levelList.get(this.structureLevel);
        if (LibraryActivity.alaDeBugShow) {
            LibraryActivity.context.getPackageName();
        }
        switch (code) {
            // Closing step for underscore levels. Second part 1 with first part 0 gives "]", and
            // second part 1 with any other first part leaves "\n". Otherwise first part 1 gives
            // "\n}]" and anything else "]". A plain nonzero level gives ",". Unlike the other
            // codes, no line break follows unless flag adds its marker.
            case -3:
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                if (currentLevel.contains("_")) {
                    if (Integer.valueOf(currentLevel.split("_")[2]).intValue() == 1) {
                        if (Integer.valueOf(currentLevel.split("_")[1]).intValue() == 0) {
                            StringBuilder newBuilderWith = AppUtils.newBuilderWith("]");
                            if (this.flag.booleanValue()) {
                                // This marker uses a fixed -99 where the others use structureLevel.
                                suffix = AppUtils.concatStringIntString("(", code, ".-99)");
                            }
                            this.newline = newBuilderWith.append(suffix).toString();
                        }
                    } else {
                        StringBuilder newBuilderWith2;
                        if (Integer.valueOf(currentLevel.split("_")[1]).intValue() == 1) {
                            newBuilderWith2 = AppUtils.newBuilderWith("\n}]");
                            if (this.flag.booleanValue()) {
                                StringBuilder sb = new StringBuilder();
                                suffix = AppUtils.appendIntAndString(sb.append("(").append(code).append("."), this.structureLevel, ")");
                            }
                        } else {
                            newBuilderWith2 = AppUtils.newBuilderWith("]");
                            if (this.flag.booleanValue()) {
                                StringBuilder sb2 = new StringBuilder();
                                suffix = AppUtils.appendIntAndString(sb2.append("(").append(code).append("."), this.structureLevel, ")");
                            }
                        }
                        this.newline = newBuilderWith2.append(suffix).toString();
                    }
                } else if (Integer.valueOf(currentLevel).intValue() != 0) {
                    StringBuilder newBuilderWith3 = AppUtils.newBuilderWith(",");
                    if (this.flag.booleanValue()) {
                        StringBuilder sb3 = new StringBuilder();
                        suffix = AppUtils.appendIntAndString(sb3.append("(").append(code).append("."), this.structureLevel, ")");
                    }
                    this.newline = newBuilderWith3.append(suffix).toString();
                }
                break;
            case -2:
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                if (currentLevel.contains("_")) {
                    if (Integer.valueOf(currentLevel.split("_")[2]).intValue() != 1) {
                        StringBuilder newBuilderWith5 = AppUtils.newBuilderWith(",");
                        if (this.flag.booleanValue()) {
                            StringBuilder sb4 = new StringBuilder();
                            tag = AppUtils.appendIntAndString(sb4.append("(").append(code).append("."), this.structureLevel, ")\n");
                        }
                        this.newline = newBuilderWith5.append(tag).toString();
                    }
                } else if (Integer.valueOf(currentLevel).intValue() != 1) {
                    StringBuilder newBuilderWith6 = AppUtils.newBuilderWith(",");
                    if (this.flag.booleanValue()) {
                        StringBuilder sb5 = new StringBuilder();
                        tag = AppUtils.appendIntAndString(sb5.append("(").append(code).append("."), this.structureLevel, ")\n");
                    }
                    this.newline = newBuilderWith6.append(tag).toString();
                }
                updateStack(this.levelList.get(this.structureLevel), -2);
                break;
            case -1:
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                if (Integer.valueOf(currentLevel).intValue() != 1) {
                    StringBuilder append5 = AppUtils.newBuilderWith(",");
                    if (this.flag.booleanValue()) {
                        StringBuilder sb6 = new StringBuilder();
                        tag = AppUtils.appendIntAndString(sb6.append("(").append(code).append("."), this.structureLevel, ")\n");
                    }
                    this.newline = append5.append(tag).toString();
                    break;
                }
                break;
            case 0:
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                if (Integer.valueOf(currentLevel).intValue() != 0) {
                    StringBuilder append6 = AppUtils.newBuilderWith(",");
                    if (this.flag.booleanValue()) {
                        StringBuilder sb7 = new StringBuilder();
                        tag = AppUtils.appendIntAndString(sb7.append("(").append(code).append("."), this.structureLevel, ")\n");
                    }
                    this.newline = append6.append(tag).toString();
                    break;
                }
                break;
            case 1:
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                if (currentLevel.contains("_")) {
                    if (Integer.valueOf(currentLevel.split("_")[2]).intValue() != 1) {
                        StringBuilder append7 = AppUtils.newBuilderWith(",");
                        if (this.flag.booleanValue()) {
                            StringBuilder sb8 = new StringBuilder();
                            tag = AppUtils.appendIntAndString(sb8.append("(").append(code).append("."), this.structureLevel, ")\n");
                        }
                        this.newline = append7.append(tag).toString();
                        break;
                    }
                } else if (Integer.valueOf(currentLevel).intValue() != 1) {
                    StringBuilder append8 = AppUtils.newBuilderWith(",");
                    if (this.flag.booleanValue()) {
                        StringBuilder sb9 = new StringBuilder();
                        tag = AppUtils.appendIntAndString(sb9.append("(").append(code).append("."), this.structureLevel, ")\n");
                    }
                    this.newline = append8.append(tag).toString();
                    break;
                }
                break;
            case 3:
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                if (currentLevel.contains("_")) {
                    if (Integer.valueOf(currentLevel.split("_")[2]).intValue() != 0) {
                        // parsed only to check the level's format; the value is not used
                        Integer.valueOf(currentLevel.split("_")[1]).intValue();
                        StringBuilder append9 = new StringBuilder().append(",");
                        if (this.flag.booleanValue()) {
                            StringBuilder sb10 = new StringBuilder();
                            tag = AppUtils.appendIntAndString(sb10.append("(").append(code).append("."), this.structureLevel, ")\n");
                        }
                        this.newline = append9.append(tag).toString();
                    }
                } else if (Integer.valueOf(currentLevel).intValue() != 0) {
                    StringBuilder append10 = AppUtils.newBuilderWith(",");
                    if (this.flag.booleanValue()) {
                        StringBuilder sb11 = new StringBuilder();
                        tag = AppUtils.appendIntAndString(sb11.append("(").append(code).append("."), this.structureLevel, ")\n");
                    }
                    this.newline = append10.append(tag).toString();
                }
                break;
            case 6:
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                // When the second part is 1 no comma is written, only the line break or the
                // marker.
                if (Integer.valueOf(currentLevel.split("_")[2]).intValue() != 1) {
                    StringBuilder append11 = AppUtils.newBuilderWith(",");
                    if (this.flag.booleanValue()) {
                        StringBuilder sb12 = new StringBuilder();
                        tag = AppUtils.appendIntAndString(sb12.append("(").append(code).append("."), this.structureLevel, ")\n");
                    }
                    this.newline = append11.append(tag).toString();
                    break;
                } else {
                    StringBuilder append12 = AppUtils.newBuilderWith("");
                    if (this.flag.booleanValue()) {
                        StringBuilder sb13 = new StringBuilder();
                        tag = AppUtils.appendIntAndString(sb13.append("(").append(code).append("."), this.structureLevel, ")\n");
                    }
                    this.newline = append12.append(tag).toString();
                    break;
                }
            case 60:
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                if (Integer.valueOf(currentLevel).intValue() != 1) {
                    StringBuilder newBuilderWith7 = AppUtils.newBuilderWith(",\n");
                    if (this.flag.booleanValue()) {
                        StringBuilder sb14 = new StringBuilder();
                        tag = AppUtils.appendIntAndString(sb14.append("(").append(code).append("."), this.structureLevel, ")\n");
                    }
                    this.newline = newBuilderWith7.append(tag).toString();
                    break;
                }
                break;
            case 560:
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                // Unless both parts are 1, a comma plus "\n{\n" opens a new object. When both are
                // 1 only the line break is written.
                if (Integer.valueOf(currentLevel.split("_")[1]).intValue() != 1 || Integer.valueOf(currentLevel.split("_")[2]).intValue() != 1) {
                    StringBuilder newBuilderWith8 = AppUtils.newBuilderWith(",");
                    if (this.flag.booleanValue()) {
                        StringBuilder sb15 = new StringBuilder();
                        opening = AppUtils.appendIntAndString(sb15.append("(").append(code).append("."), this.structureLevel, ")\n{\n");
                    }
                    this.newline = newBuilderWith8.append(opening).toString();
                    break;
                } else {
                    StringBuilder newBuilderWith9 = AppUtils.newBuilderWith("");
                    if (this.flag.booleanValue()) {
                        StringBuilder sb17 = new StringBuilder();
                        tag = AppUtils.appendIntAndString(sb17.append("(").append(code).append("."), this.structureLevel, ")\n");
                    }
                    this.newline = newBuilderWith9.append(tag).toString();
                    break;
                }
            case 561:
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                if (Integer.valueOf(currentLevel.split("_")[1]).intValue() != 1 || Integer.valueOf(currentLevel.split("_")[2]).intValue() != 1) {
                    StringBuilder newBuilderWith10 = AppUtils.newBuilderWith(",");
                    if (this.flag.booleanValue()) {
                        StringBuilder sb18 = new StringBuilder();
                        opening = AppUtils.appendIntAndString(sb18.append("(").append(code).append("."), this.structureLevel, ")\n{\n");
                    }
                    this.newline = newBuilderWith10.append(opening).toString();
                    break;
                } else {
                    StringBuilder newBuilderWith11 = AppUtils.newBuilderWith("");
                    if (this.flag.booleanValue()) {
                        StringBuilder sb20 = new StringBuilder();
                        tag = AppUtils.appendIntAndString(sb20.append("(").append(code).append("."), this.structureLevel, ")\n");
                    }
                    this.newline = newBuilderWith11.append(tag).toString();
                    break;
                }
        }
        return this.newline;
    }
    public String codeKey;
    public String codeName;
    public BufferedWriter exportWriter;
    public String hexInput;
    public int byteCount;
    public String nullText;
    public byte[] decodedBytes;
    public String lastText;
    public byte[] nullBytes;
    public char[] inputChars;
    public Pattern digitPattern;
    public Matcher digitMatcher;
    public StringBuffer sourceBuffer;
    public int objectState;
    public String message;
    public String name;
    public StringBuffer scratchBuffer;
    public String rowText;
    public int resultCode;
    public String normalizedHex;
    public String isoDate;
    public String hexPair;
    public String charResult;
    public String exportPrefix;
    public String dataText;
    public String indexText;
    public String summaryText;
    public String itemText;
    public String lineText;
    public String statusText;
    public String inputText;
    public String listText;
    public int outputMode;

    /**
     * Encodes a decimal value as little-endian hex bytes, each preceded by a comma.
     * Negative values are stored as two's complement over the given byte count.
     */
    public String toHexBytes(String value, int size, int decimals) {
        if (LibraryActivity.alaDeBugShow) {
            LibraryActivity.context.getPackageName();
        }
        double base = 256L;
        long range = (long) Math.pow(base, size);
        double parsed = Double.parseDouble(value);
        // Scaling rounds to the nearest integer after multiplying by 10^decimals, so "-1.5" with size 2
        // and decimals 1 gives -15. Adding 256^2 turns that into 65521 (0xfff1), and the method
        // returns ",f1,ff".
        long scaled = Math.round(Math.pow(10.0, decimals) * parsed);
        if (scaled < 0L) {
            scaled += range;
            if (LibraryActivity.alaDeBugShow) {
                LibraryActivity.context.getPackageName();
            }
        }
        String result = "";
        for (int index = 1; index <= size; index++) {
            long modulus = (long) Math.pow(base, index);
            long divisor = 1L;
            double exponent = index - 1;
            if (Math.pow(base, exponent) != 1.0) {
                divisor = (long) Math.pow(base, exponent);
            }
            // This takes byte (index - 1) counted from the least significant end, so bytes come
            // out little-endian. The divisor stays 1 for the first byte.
            long part = scaled % modulus / divisor;
            if (LibraryActivity.alaDeBugShow) {
                LibraryActivity.context.getPackageName();
            }
            // Bytes are written without zero padding, so 5 becomes ",5". Any reader that splits on
            // commas has to accept tokens of one or two digits.
            result = new StringBuilder().append(result).append(",").append(Long.toHexString(part)).toString();
        }
        if (LibraryActivity.alaDeBugShow) {
            LibraryActivity.context.getPackageName();
        }
        return result;
    }

    public void clearOutputs() {
        arraySuffix = "";
        arrayPrefix = "";
    }

    public boolean isMissingLapSelection(String s) {
        Boolean result = false;
        // The result is true only when key is exactly "6", jsonKey is "18" to "23" as
        // text, and the JSON has no non-empty "lapOrSetTrainingSelect" array. The codes are
        // compared as strings, so "06" does not match.
        return key.equals("6") && (jsonKey.equals("18") || jsonKey.equals("19") || jsonKey.equals("20")
                || jsonKey.equals("21") || jsonKey.equals("22") || jsonKey.equals("23"))
                && !s.contains("\"lapOrSetTrainingSelect\":[{") ? true : result;
    }

    public String buildArray(int mode) {
        if (LibraryActivity.alaDeBugShow) {
            LibraryActivity.context.getPackageName();
        }
        arrayText = "";
        // When simpleArraySize is 0, only "]" and the suffix are produced. A mode other than 3 or 4 adds
        // no row text, but the commas between rows are still written.
        for (int row = 1; row <= simpleArraySize; row++) {
            rowText = "";
            for (int column = 1; column <= simpleValueByte; column++) {
                int cell = (row - 1) * simpleValueByte + column;
                StringBuilder builder = new StringBuilder().append(rowText);
                String[] values = this.hexList;
                int index = hexIndex + cell - 1;
                rowText = builder.append(column == 1 ? values[index] : "," + values[index]).toString();
            }
            StringBuilder builder;
            String s;
            if (mode == 3) {
                builder = new StringBuilder();
                builder.append(arrayText);
                builder.append("\"");
                s = decodeHexNumber(rowText, simpleValueByte, simpleValueFloat);
                arrayText = builder.append(s).append("\"").toString();
            } else if (mode == 4) {
                builder = new StringBuilder();
                builder.append(arrayText);
                builder.append("\"");
                s = hexToText(rowText);
                arrayText = builder.append(s).append("\"").toString();
            }
            if (row != simpleArraySize) {
                arrayText = new StringBuilder().append(arrayText).append(",").toString();
            }
        }
        arrayText = arrayText + "]" + depthToHex(3);
        int offset = hexIndex;
        // The next call starts reading tokens right after this block. For example, 2 rows by 3
        // columns moves hexIndex forward by 6. Row, column and scale counts are reset to 0 and
        // must be set again before the next call.
        hexIndex = simpleArraySize * simpleValueByte + offset;
        simpleValueFloat = 0;
        simpleValueByte = 0;
        simpleArraySize = 0;
        if (levelTemplates.get(structureLevel).contains("_")) {
            if (LibraryActivity.alaDeBugShow) {
                LibraryActivity.context.getPackageName();
                String layout = levelList.get(structureLevel);
            }
            arrayValueCount--;
            // Layouts that have "_" in their tag are read as "x_rows_cols". Index 2 is the column
            // count and index 1 is the row count.
            if (Integer.valueOf(levelList.get(structureLevel).split("_")[2]).intValue() == 0) {
                StringBuilder builder;
                String s;
                if (Integer.valueOf(levelList.get(structureLevel).split("_")[1]).intValue() == 1) {
                    if (LibraryActivity.alaDeBugShow) {
                        LibraryActivity.context.getPackageName();
                    }
                    // This closes the last block of the table with "}]". structureLevel steps back so
                    // that the caller's next advance lands on the following table.
                    updateStack("0", 1);
                    arraySize = -1;
                    valueSize = -1;
                    structureLevel--;
                    builder = new StringBuilder();
                    builder.append(arrayText);
                    s = "}]\n";
                } else {
                    if (LibraryActivity.alaDeBugShow) {
                        LibraryActivity.context.getPackageName();
                    }
                    // With more than one row, the current object is closed and the next one is
                    // opened inside the same array.
                    updateStack("", -3);
                    builder = new StringBuilder();
                    builder.append(arrayText);
                    s = "},\n{";
                }
                arrayText = builder.append(s).toString();
            } else {
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                this.arrayState = 3;
            }
        } else if (LibraryActivity.alaDeBugShow) {
            LibraryActivity.context.getPackageName();
        }
        return arrayText;
    }

    public void beginTable() {
        if (arrayState == 2) {
            arraySuffix = arraySuffix + depthToHex(-3);
            updateStack("0", 1);
            if (levelTemplates.get(structureLevel).contains("_")) {
                arraySize = Integer.valueOf(levelList.get(structureLevel).split("_")[1]);
                valueSize = Integer.valueOf(levelList.get(structureLevel).split("_")[2]);
                arrayState = 3;
                // Layouts with at most one row and one column are handled as if no block had
                // started. continueTable runs with arrayState back at 2 and reads the same layout
                // again.
                if (arraySize == 1 && Integer.valueOf(levelList.get(structureLevel).split("_")[1]).intValue() <= 1
                        && Integer.valueOf(levelList.get(structureLevel).split("_")[2]).intValue() <= 1) {
                    if (LibraryActivity.alaDeBugShow) {
                        LibraryActivity.context.getPackageName();
                    }
                    arrayState = 2;
                    continueTable();
                } else {
                    if (LibraryActivity.alaDeBugShow) {
                        LibraryActivity.context.getPackageName();
                    }
                    // The cell count is rows × cols + 1, so a "x_2_3" layout gives 7.
                    arrayValueCount = arraySize * valueSize + 1;
                }
            } else {
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                valueSize = -1;
                arraySize = -1;
                arrayState = 0;
                // Without "_" in the tag, the layout entry must be a plain integer, otherwise
                // Integer.valueOf throws. levelTemplates and levelList are read at the same index
                // and must stay aligned.
                if (Integer.valueOf(levelList.get(structureLevel)).intValue() > 0) {
                    arraySuffix = arraySuffix + depthToHex(-3);
                }
            }
            if (LibraryActivity.alaDeBugShow) {
                LibraryActivity.context.getPackageName();
            }
        }
    }

    public boolean isNumeric(String s) {
        // The pattern "[0-9]*" matches the empty string, so "" counts as numeric. Signs, decimal
        // points and spaces are rejected.
        digitPattern = Pattern.compile("[0-9]*");
        digitMatcher = digitPattern.matcher(s);
        if (!digitMatcher.matches()) {
            return false;
        }
        return true;
    }

    /**
     * Converts comma separated decimal values to hex; the fourth value is written as its type tag.
     */
    public String toTaggedHex(String s) {
        String[] parts = s.split(",");
        String result = "";
        for (int index = 0; index < parts.length; index++) {
            // Empty fields, such as one in front of a leading comma, are skipped without shifting
            // the other indices.
            if (parts[index].length() > 0) {
                StringBuilder builder;
                String text;
                String part;
                // Only the fourth field is treated as a type code, with 0 to 10 mapped to tags.
                // Any other value there, like every other field, must be a decimal integer or
                // Integer.valueOf throws.
                if (index == 3) {
                    if (parts[3].equals("10")) {
                        builder = new StringBuilder().append(result);
                        text = ",_2SC_";
                    } else if (parts[3].equals("9")) {
                        builder = new StringBuilder().append(result);
                        text = ",_UTC_";
                    } else if (parts[3].equals("8")) {
                        builder = new StringBuilder().append(result);
                        text = ",_B64_";
                    } else if (parts[3].equals("7")) {
                        builder = new StringBuilder().append(result);
                        text = ",_Hpack_";
                    } else if (parts[3].equals("6")) {
                        builder = new StringBuilder().append(result);
                        text = ",_Object_";
                    } else if (parts[3].equals("5")) {
                        builder = new StringBuilder().append(result);
                        text = ",_Array_";
                    } else if (parts[3].equals("4")) {
                        builder = new StringBuilder().append(result);
                        text = ",_String_";
                    } else if (parts[3].equals("3")) {
                        builder = new StringBuilder().append(result);
                        text = ",_Number_";
                    } else if (parts[3].equals("2")) {
                        builder = new StringBuilder().append(result);
                        text = ",_NULL_";
                    } else if (parts[3].equals("1")) {
                        builder = new StringBuilder().append(result);
                        text = ",_True_";
                    } else if (parts[3].equals("0")) {
                        builder = new StringBuilder().append(result);
                        text = ",_False_";
                    } else {
                        builder = new StringBuilder().append(result).append(",");
                        part = parts[index];
                        text = String.valueOf(Integer.toHexString(Integer.valueOf(part).intValue()));
                    }
                } else {
                    builder = new StringBuilder().append(result).append(",");
                    part = parts[index];
                    text = String.valueOf(Integer.toHexString(Integer.valueOf(part).intValue()));
                }
                result = builder.append(text).toString();
            }
        }
        // The result always starts with a newline, even when every field is empty.
        return "\n" + result;
    }

    public void continueTable() {
        if (arrayState == 2) {
            // This differs from beginTable in that the leading suffix is added only after the
            // first table. It also never calls itself again for one-cell layouts.
            if (structureLevel > 1) {
                arraySuffix = arraySuffix + depthToHex(-3);
            }
            updateStack("0", 1);
            if (levelTemplates.get(structureLevel).contains("_")) {
                arraySize = Integer.valueOf(levelList.get(structureLevel).split("_")[1]);
                valueSize = Integer.valueOf(levelList.get(structureLevel).split("_")[2]);
                arrayState = 3;
                if (arraySize == 1 && Integer.valueOf(levelList.get(structureLevel).split("_")[1]).intValue() <= 1
                        && Integer.valueOf(levelList.get(structureLevel).split("_")[2]).intValue() <= 1) {
                    if (LibraryActivity.alaDeBugShow) {
                        LibraryActivity.context.getPackageName();
                    }
                    arrayState = 2;
                } else {
                    if (LibraryActivity.alaDeBugShow) {
                        LibraryActivity.context.getPackageName();
                    }
                    arrayValueCount = arraySize * valueSize + 1;
                }
            } else {
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                valueSize = -1;
                arraySize = -1;
                arrayState = 0;
                if (Integer.valueOf(levelList.get(structureLevel)).intValue() > 0) {
                    arraySuffix = arraySuffix + depthToHex(-3);
                }
            }
            if (LibraryActivity.alaDeBugShow) {
                LibraryActivity.context.getPackageName();
            }
        }
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Decodes comma separated hex bytes as UTF-8 text, dropping null characters.
     */
    public String hexToText(String hexInput) {
        this.hexInput = hexInput;
        String hex = hexInput.replace(",", "");
        if (LibraryActivity.alaDeBugShow) {
            LibraryActivity.context.getPackageName();
        }
        int size = byteCount = hex.length() / 2;
        hexPair = "";
        this.byteValue = 0;
        decodedBytes = new byte[size];
        nullBytes = new byte[]{0};
        int index = 0;
        try {
            // Commas are removed first, and the text is then consumed two characters at a time.
            // Every byte must therefore be given as exactly two hex digits. A trailing odd digit
            // is ignored because byteCount is length / 2.
            for (; index < byteCount; index++) {
                hexPair = hex.substring(0, 2);
                hex = hex.substring(2);
                int parsed = Integer.parseInt(hexPair, 16);
                this.byteValue = parsed;
                if (parsed > 128) {
                    parsed -= 256;
                    this.byteValue = parsed;
                }
                decodedBytes[index] = (byte) this.byteValue;
            }
            nullText = new String(nullBytes, "utf-8");
            // U+0000 characters are removed from the decoded text. If parsing or decoding fails,
            // the exception is only printed and the raw comma-separated input is returned.
            this.hexInput = new String(decodedBytes, "UTF-8").replaceAll(nullText, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return this.hexInput;
    }

    public void closeObject() {
        int state = this.objectState;
        // In state 2 the closing brace goes to arrayPrefix, and in state 4 it goes to
        // jsonBuffer. Any other state leaves both untouched.
        if (state == 2) {
            if (structureLevel > 1) {
                updateStack("0", 1);
                this.objectState = 3;
            } else {
                this.objectState = 0;
            }
            arrayPrefix = arrayPrefix + "}" + depthToHex(-2);
            if (LibraryActivity.alaDeBugShow) {
                LibraryActivity.context.getPackageName();
            }
        } else if (state == 4) {
            jsonBuffer.append(new StringBuilder().append("}").append(depthToHex(-2)).toString());
            if (LibraryActivity.alaDeBugShow) {
                LibraryActivity.context.getPackageName();
            }
            this.objectState = 0;
        }
    }

    public void setStatus(int status) {
        this.exportStatus = status;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String toIsoDate(String s) {
        isoDate = "";
        dateParts = s.split(",");
        // At least 12 comma-separated fields are expected. Fields 0 and 1 are joined to form the
        // year. Fields 7 and 8 are joined and padded to three digits, so "1" and "2" give ".012".
        // A four-digit result is kept as it is, because %03d does not truncate. Field 9 gives "+"
        // when it contains "1" and "-" otherwise.
        return isoDate = new StringBuilder().append(dateParts[0]).append(dateParts[1]).append("-").append(dateParts[2])
                .append("-").append(dateParts[3]).append("T").append(dateParts[4]).append(":").append(dateParts[5])
                .append(":").append(dateParts[6]).append(".")
                .append(String.format("%03d", Integer.valueOf(dateParts[7] + dateParts[8])))
                .append(dateParts[9].contains("1") ? "+" : "-").append(dateParts[10]).append(":")
                .append(dateParts[11]).toString();
    }

    public String getName() {
        return name;
    }

    /**
     * Normalizes the encoded text to plain hex tokens; in output mode 2 it is also written to an export file.
     */
    public void normalizeHex(String s) {
        // The ",_" and "_," replacements must run before the keyword replacements. That way a tag
        // like ",_False_," first becomes ",False," and then ",c0". Matching is case-sensitive,
        // which is why both ",number" and ",Number" are listed.
        String normalized = normalizedHex = s.replaceAll(" ", "").replaceAll("\n", "").replaceAll(",_", ",")
                .replaceAll("_,", ",").replaceAll(",False", ",c0").replaceAll(",True", ",c1")
                .replaceAll(",NULL", ",c2").replaceAll(",number", ",c3").replaceAll(",Number", ",c3")
                .replaceAll(",utf8", ",c4").replaceAll(",Array", ",c5").replaceAll(",Object", ",c6")
                .replaceAll(",Hpack", ",c7").replaceAll(",b64b", ",c8").replaceAll(",utc", ",c9")
                .replaceAll(",2SC", ",ca").replaceAll(",2sc", ",ca");
        // resultCode is set to 1 before the export is attempted. It is not changed when writing
        // the file fails.
        resultCode = 1;
        if (this.outputMode == 2) {
            StringBuffer buffer = new StringBuffer();
            String[] parts = normalized.split(",");
            int offset = 0;
            for (int index = 0; index < parts.length; index++) {
                StringBuilder builder;
                String part;
                // Single-character tokens get "0x0", so "5" is written as "0x05". Every token is
                // followed by a comma, including the last one.
                if (parts[index].length() < 2) {
                    builder = new StringBuilder().append("0x0");
                    part = parts[index];
                } else {
                    builder = new StringBuilder().append("0x");
                    part = parts[index];
                }
                buffer.append(builder.append(part).toString());
                buffer.append(",");
            }
            // The timestamp has a one-second resolution and uses Locale.US. A second export with
            // the same prefix in the same second replaces the earlier file.
            String fileName = exportPrefix + "_"
                    + new SimpleDateFormat("yyyy-MM-dd_HHmmss", Locale.US).format(Calendar.getInstance().getTime());
            exportDir = new File(LibraryActivity.FILE_ALA_CONNECT + "exportV2test/");
            if (!exportDir.exists()) {
                exportDir.mkdirs();
            }
            exportFile = new File(exportDir, fileName + ".txt");
            try {
                exportWriter = new BufferedWriter(new FileWriter(exportFile));
                try {
                    // The substitution applies only to the text written to the file. The normalizedHex
                    // returned by getNormalizedHex keeps the original sequence.
                    exportWriter.write(buffer.toString()
                            .replace(",0x08,0x68,0xc0,0x00,0x00,0x00,0x00,", ",0x08,0x68,0xc3,0x00,0x00,0x01,0x80,0x01,"));
                    exportWriter.flush();
                } finally {
                    exportWriter.close();
                }
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                }
                if (LibraryActivity.alaV2LogShow) {
                    if (buffer.toString().length() > 4000) {
                        int end;
                        for (; offset < buffer.toString().length(); offset = end) {
                            end = offset + 4000;
                            if (end < buffer.toString().length()) {
                                LibraryActivity.context.getPackageName();
                                buffer.toString().substring(offset, end);
                            } else {
                                LibraryActivity.context.getPackageName();
                                buffer.toString().substring(offset, buffer.toString().length());
                            }
                        }
                    } else {
                        LibraryActivity.context.getPackageName();
                        buffer.toString();
                    }
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                    ex.getMessage();
                }
            }
        }
    }

    public String getNormalizedHex() {
        return normalizedHex;
    }

    public void setExportPrefix(String exportPrefix) {
        this.exportPrefix = exportPrefix;
    }

    /**
     * Looks up the code name for the current group and index, falling back to the default groups.
     */
    public String resolveCodeName() {
        codeKey = "_" + keyHigh + "_" + keyLow + "_";
        codeName = keyHigh + "_" + keyLow;
        for (int index = 0; index < codeTable.size(); index++) {
            // Mapping entries have the form "name_group_index". Every entry is checked, so when
            // several keys match, the last one wins.
            if (("_" + codeTable.get(index).split("_")[1] + "_" + codeTable.get(index).split("_")[2] + "_")
                    .equals(codeKey)) {
                codeName = codeTable.get(index).split("_")[0];
            }
        }
        StringBuilder builder;
        String prefix;
        // codeName starts out as "group_index". These fallbacks therefore run only when a matching
        // mapping entry has an empty name. Groups 7 to 10 are then looked up under groups 1, 17,
        // 18 and 19.
        if (codeName.equals("") && keyHigh == 7) {
            builder = new StringBuilder();
            prefix = "_1_";
            codeName = lookupEntry(builder.append(prefix).append(keyLow).append("_").toString());
        } else if (codeName.equals("") && keyHigh == 8) {
            builder = new StringBuilder();
            prefix = "_17_";
            codeName = lookupEntry(builder.append(prefix).append(keyLow).append("_").toString());
        } else if (codeName.equals("") && keyHigh == 9) {
            builder = new StringBuilder();
            prefix = "_18_";
            codeName = lookupEntry(builder.append(prefix).append(keyLow).append("_").toString());
        } else if (codeName.equals("") && keyHigh == 10) {
            builder = new StringBuilder();
            prefix = "_19_";
            codeName = lookupEntry(builder.append(prefix).append(keyLow).append("_").toString());
        }
        if (LibraryActivity.alaDeBugShow) {
            LibraryActivity.context.getPackageName();
        }
        return codeName;
    }

    public String convertChars(String s) {
        // Null or empty input returns null rather than an empty string.
        if (s != null && !"".equals(s)) {
            this.inputChars = s.toCharArray();
            charResult = "";
            int index = 0;
            while (true) {
                char[] chars = this.inputChars;
                if (index >= chars.length) {
                    return charResult;
                }
                charResult = String.valueOf(charToInt(chars[index]));
                index++;
            }
        }
        return null;
    }

    public String getAtFileName() {
        return baseName + ".at";
    }

    public String getLtFileName() {
        return baseName + ".lt";
    }

    public String getMessage() {
        return message;
    }

    /**
     * Reorders the first record so that the values of each group are interleaved.
     */
    public String interleaveRecord() {
        String[] parts = dataList.get(0).split(separator);
        int groups = Integer.valueOf(countList.get(0));
        // Field 0 is skipped, and the remaining fields are split evenly into groups. For example,
        // with parts [h,a1,a2,b1,b2] and 2 groups the result is "a1b1a2b2". Leftover fields that
        // do not fill a group are dropped, and the values are joined with no separator. separator
        // is used as a regular expression.
        int perGroup = (parts.length - 1) / groups;
        String result = "";
        for (int position = 0; position < perGroup; position++) {
            for (int group = 0; group < groups; group++) {
                result = new StringBuilder().append(result).append(parts[group * perGroup + position + 1]).toString();
            }
        }
        return result;
    }

    /*
     * Decodes Protocol V2 hex items into JSON text.
     */
    public int nowHexType;
    public int currentTypeKey;
    public int keyHigh;
    public int keyLow;
    public int inValue;
    public int floatValue;
    /**
     * One byte per entry as two hex digits, parsed with radix 16. Items are read from hexIndex and
     * stop at hexEnd or at an FF FF item.
     */
    public String[] hexList;
    public String nowHexKey;
    public String logTag = "Protocol_V2";
    public String jsonText;
    public StringBuffer jsonBuffer;
    /**
     * 1 is set when an object array is declared, 3 while its progress is read from levelList, and
     * 2 once arrayValueCount reaches 1.
     */
    public int arrayState;
    /**
     * 0 means no compressed array, 1 means its field layout is being collected, and 2 means its
     * rows were just written, so the next closer is ']'.
     */
    public int actionHpack;
    public StringBuffer compressObjects;
    public StringBuffer compressFields;
    public StringBuffer compressValues;
    public String compressValue;
    public StringBuffer compressElements;
    public int hasPayload;
    public int hexIndex;
    public int hexEnd;
    public int arraySize;
    public int valueSize;
    public int structureLevel;
    /**
     * Counts down from rows times columns plus one. Reaching 1 ends the current object array.
     */
    public int arrayValueCount;
    /**
     * Type codes are stored offset by typeBase: + 0 false, + 1 true, + 2 null, + 3 number, + 4
     * string, + 5 array, + 6 object, and so on up to + 10.
     */
    public int typeBase;
    public int simpleArraySize;
    public int simpleValueByte;
    public int simpleValueFloat;
    /**
     * One entry per structure level, either a plain count or type_rows_columns. levelTemplates
     * holds the form that valueSize is refilled from when a row runs out.
     */
    public ArrayList<String> levelList;
    public ArrayList<String> levelTemplates;
    public ArrayList<String> compressNames;
    public ArrayList<String> compressTypes;
    public ArrayList<String> compressBytes;
    public ArrayList<String> compressFloats;
    public String arrayPrefix;
    public String arraySuffix;
    public long parseTime;
    public String headerValue;
    public String pathText;
    public String sourceText;
    public String itemName;
    public String lineName;
    public String sourceName;
    public String itemValue;
    public String lineValue;
    public String sourceValue;
    public String itemType;
    public String lineType;
    public String itemKey;
    public String lineKey;
    public String itemTag;
    public String itemLabel;
    public String itemNote;
    public int recordIndex;

    /**
     * Reads the item at the current hex position, appends its JSON form and
     * continues with the next item.
     */
    public void parseItem() {
        // Each pass of this loop reads one item.
        while (true) {
        // Each item starts with a 7-entry header: key high, key low, type code, a 16-bit value
        // stored low byte first, payload byte count and float shift. Each entry is one byte as hex
        // text. Fewer than seven entries from hexIndex throws ArrayIndexOutOfBoundsException, and
        // non-hex text throws NumberFormatException.
        keyHigh = Integer.valueOf(hexList[hexIndex], 16);
        keyLow = Integer.valueOf(hexList[hexIndex + 1], 16);
        // The low byte comes first, so entries 34 then 12 form 1234 hex, which is 4660.
        inValue = Integer.valueOf(hexList[hexIndex + 4] + hexList[hexIndex + 3], 16);
        byteSize = Integer.valueOf(hexList[hexIndex + 5], 16);
        // The float shift is stored offset by floatBase. An entry 0A with a floatBase of 8 gives
        // 2.
        floatValue = Integer.valueOf(hexList[hexIndex + 6], 16).intValue() - floatBase;
        int typeCode = Integer.valueOf(hexList[hexIndex + 2], 16);
        int base = typeBase;
        int offset = 0;
        // typeName is used only in the debug logs. A code outside typeBase to typeBase + 10 leaves
        // the previous item's name in place.
        resolveTypeName: {
            String s;
            if (typeCode == base + 0) {
                s = "False";
            } else if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 1) {
                s = "Ture";
            } else if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 2) {
                s = "Null";
            } else if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 3) {
                s = "Number";
            } else if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 4) {
                s = "String";
            } else if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 5) {
                s = "Array";
            } else if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 6) {
                s = "Object";
            } else if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 7) {
                s = "Hpack";
            } else if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 8) {
                s = "b64b";
            } else if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 9) {
                s = "Time";
            } else {
                if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() != typeBase + 10) {
                    break resolveTypeName;
                }
                s = "2sc";
            }
            typeName = s;
        }
        // -1 means the item's key high byte differs from the current type key. Otherwise the type
        // comes from the current level entry: its first field if it contains '_', e.g. 6_3_2 gives
        // 6, or else the plain value divided by 100, e.g. 450 gives 4.
        nowHexType = currentTypeKey == keyHigh
                ? levelList.get(structureLevel).contains("_") ? Integer.valueOf(levelList.get(structureLevel).split("_")[0]).intValue()
                : Integer.valueOf(levelList.get(structureLevel)).intValue() / 100 : -1;
        if (LibraryActivity.alaDeBugShow) {
            AppUtils.newPackageBuilder(LibraryActivity.context).append(logTag).append("_").append(recordIndex).append(" itemHex   List ")
                    .append(levelList).append(" : ").append(levelTemplates).append("     nowHexLevel : ").append(structureLevel)
                    .append(" nowHexType : ").append(nowHexType).append(" ArraySize: ").append(arraySize).append(" ValueSize: ")
                    .append(valueSize).toString();
        }
        if (LibraryActivity.alaDeBugShow) {
            AppUtils.newPackageBuilder(LibraryActivity.context).append(logTag).append("_").append(recordIndex).append(" itemHex   Key\uff1a")
                    .append(keyHigh).append("_").append(keyLow).append("\u3001Type\uff1a").append(typeName).append("\u3001In\uff1a")
                    .append(inValue).append("\u3001Byte\uff1a").append(byteSize).append("\u3001Float\uff1a").append(floatValue).toString();
        }
        // 0xFF 0xFF marks the end of the record
        if (keyHigh == 255 && keyLow == 255) {
            StringBuffer buffer;
            String s;
            // actionHpack 2 means a compressed array was the last structure, so the record ends
            // with ']}' and the flag is cleared for the next record.
            if (actionHpack == 2) {
                actionHpack = 0;
                buffer = this.jsonBuffer;
                s = "]}\n";
            } else {
                buffer = this.jsonBuffer;
                s = "}}\n";
            }
            buffer.append(s);
            // jsonText is taken before the buffer is cleared, so the next record starts from an
            // empty buffer.
            this.jsonText = this.jsonBuffer.toString();
            StringBuffer consumed = this.jsonBuffer;
            consumed.delete(0, consumed.length());
            // Inserts the commas the item writers leave out between a closing ']' and the next
            // key, and drops a ',},' after ']'. For example ]"name" becomes ], a newline, then
            // "name". An array closing the record leaves "],}}", which becomes "]}".
            this.jsonText = (this.jsonText = this.jsonText.replace("],},", "],")).replace("] \"", "],\n\"").replace("]\"", "],\n\"").replace("],}}", "]}");
            Calendar instance = Calendar.getInstance();
            StringBuilder zoneBuilder = new StringBuilder();
            StringBuilder signBuilder;
            String zoneHours;
            // The offset comes from LibraryActivity.utcZone in whole hours, not from the Calendar.
            // 8 gives +08:00 and -5 gives -05:00; minutes are always :00.
            if (LibraryActivity.utcZone >= 0) {
                signBuilder = AppUtils.newBuilderWith("+");
                zoneHours = String.format("%02d", Integer.valueOf(LibraryActivity.utcZone));
            } else {
                signBuilder = AppUtils.newBuilderWith("-");
                zoneHours = String.format("%02d", Integer.valueOf(Math.abs(LibraryActivity.utcZone)));
            }
            String zone = zoneBuilder.append(signBuilder.append(zoneHours).toString()).append(":00").toString();
            StringBuilder dateBuilder = new StringBuilder();
            // MONTH counts from 0, hence the +1. Milliseconds are always .000, giving
            // yyyy-MM-ddTHH:mm:ss.000 plus the offset.
            dateBuilder.append(String.valueOf(instance.get(Calendar.YEAR)));
            dateBuilder.append("-");
            AppUtils.appendFormattedThen("%02d", new Object[]{instance.get(Calendar.MONTH) + 1},
                    dateBuilder, "-");
            String date = AppUtils.appendFormatted("%02d", new Object[]{instance.get(Calendar.DAY_OF_MONTH)}, dateBuilder);
            StringBuilder timeBuilder = AppUtils.newBuilderWith("T");
            AppUtils.appendFormattedThen("%02d", new Object[]{instance.get(Calendar.HOUR_OF_DAY)}, timeBuilder, ":");
            AppUtils.appendFormattedThen("%02d", new Object[]{instance.get(Calendar.MINUTE)}, timeBuilder, ":");
            String time = timeBuilder.append(String.format("%02d", instance.get(Calendar.SECOND))).append(".000")
                    .toString();
            // Placeholder values are filled in first, and the checks below then add any of these
            // keys still missing. The "1_12" placeholder is renamed to the author key, so the
            // author check afterwards finds it and adds no second one.
            if (!(this.jsonText = (this.jsonText = (this.jsonText = (this.jsonText = (this.jsonText = this.jsonText.replace("\"language\": \"\"",
                    AppUtils.newBuilderWith("\"language\": \"").append(String.valueOf(LibraryActivity.language)).append("\"")
                    .toString()))
                    .replace("\"countryRegion\": \"\"",
                    AppUtils.newBuilderWith("\"countryRegion\": \"").append(String.valueOf(LibraryActivity.regionCode)).append("\"")
                    .toString()))
                    .replace("\"1_12\": \"0\"",
                    AppUtils.newBuilderWith("\"author\": \"").append(String.valueOf(LibraryActivity.loginName)).append("?userId=")
                    .append(LibraryActivity.loginNameId).append("\"").toString()))
                    .replace("\"createFrom\": \"0\"",
                    AppUtils.newBuilderWith("\"createFrom\": \"").append(LibraryActivity.deviceType).append("-")
                    .append(LibraryActivity.version).append("?appId=1\"").toString()))
                    .replace("\"syncDate\": \"0\"", "\"syncDate\": \"" + date + time + zone + "\""))
                    .contains("\"syncDate\": ")) {
                // Missing keys are inserted just before "fileId":. If that key is absent nothing
                // is inserted. If it occurs more than once every occurrence gets a copy, since
                // replace acts on all matches.
                this.jsonText = this.jsonText.replace("\"fileId\":", "\"syncDate\": \"" + date + time + zone + "\",\n  \"fileId\":");
            }
            if (!this.jsonText.contains("\"author\": ")) {
                this.jsonText = this.jsonText.replace("\"fileId\":",
                        AppUtils.newBuilderWith("\"author\": \"").append(String.valueOf(LibraryActivity.loginName))
                        .append("?userId=").append(LibraryActivity.loginNameId).append("\",\n \"fileId\":").toString());
            }
            if (!this.jsonText.contains("\"language\": ")) {
                this.jsonText = this.jsonText.replace("\"fileId\":",
                        AppUtils.newBuilderWith("\"language\": \"").append(String.valueOf(LibraryActivity.language))
                        .append("\",\n \"fileId\":").toString());
            }
            if (!this.jsonText.contains("\"countryRegion\": ")) {
                this.jsonText = this.jsonText.replace("\"fileId\":",
                        AppUtils.newBuilderWith("\"countryRegion\": \"").append(String.valueOf(LibraryActivity.regionCode))
                        .append("\",\n \"fileId\":").toString());
            }
            if (!this.jsonText.contains("\"createFrom\": ")) {
                this.jsonText = this.jsonText.replace("\"fileId\":",
                        AppUtils.newBuilderWith("\"createFrom\": \"").append(LibraryActivity.deviceType).append("-")
                        .append(LibraryActivity.version).append("?appId=1\",\n  \"fileId\":").toString());
            }
            // An empty result is not passed to exportToFile. jsonText is cleared after output so it
            // never carries over to the next record.
            if (!this.jsonText.equals("")) {
                if (LibraryActivity.alaV2LogShow) {
                    if (this.jsonText.length() > 4000) {
                        int next;
                        for (; offset < this.jsonText.length(); offset = next) {
                            next = offset + 4000;
                            if (next < this.jsonText.length()) {
                                LibraryActivity.context.getPackageName();
                                this.jsonText.substring(offset, next);
                            } else {
                                LibraryActivity.context.getPackageName();
                                String text = this.jsonText;
                                text.substring(offset, text.length());
                            }
                        }
                    } else {
                        LibraryActivity.context.getPackageName();
                    }
                }
                exportToFile(this.jsonText, Boolean.valueOf(true), baseLevel);
                this.jsonText = "";
            }
            return;
        } else {
            // 0xFE 0xFE declares the layout of the following array
            if (keyHigh == 254 && keyLow == 254) {
                // subType is the type code relative to typeBase. 6 declares an object array, 7 a
                // compressed array, 3 a number list and 4 a string list.
                int subType = Integer.valueOf(hexList[hexIndex + 2], 16).intValue() - typeBase;
                if (LibraryActivity.alaDeBugShow) {
                    AppUtils.newPackageBuilder(LibraryActivity.context).append(logTag).append("_").append(recordIndex)
                            .append(" \u9663\u5217\u88dc\u5ba3\u544a  from ").append(hexIndex).append(" type: ").append(typeName)
                            .toString();
                }
                int declaredSize = inValue;
                if (declaredSize != 0) {
                    StringBuilder builder;
                    String s;
                    if (subType != 6) {
                        if (subType == 7) {
                            valueSize = declaredSize;
                            updateStack(subType + "_" + arraySize + "_" + valueSize, 0);
                            // +1 because the count-down stops at 1. Three rows of 2 values start
                            // the count at 7.
                            arrayValueCount = arraySize * valueSize + 1;
                            actionHpack = 1;
                            if (LibraryActivity.alaDeBugShow) {
                                builder = AppUtils.newPackageBuilder(LibraryActivity.context);
                                builder.append(logTag);
                                builder.append("_");
                                builder.append(recordIndex);
                                s = " \u9663\u5217\u88dc\u5ba3\u544a(\u58d3\u7e2e)  Hex_ArraySize: ";
                                builder.append(s).append(arraySize).append(" Hex_ValueSize: ").append(valueSize).toString();
                            }
                        }
                    } else {
                        valueSize = declaredSize;
                        this.jsonBuffer.append("{\n");
                        updateStack(subType + "_" + arraySize + "_" + valueSize, 0);
                        // Same count as the compressed case, 3 rows of 2 values giving 7. Object
                        // arrays also open with '{' and set arrayState 1.
                        arrayValueCount = arraySize * valueSize + 1;
                        this.arrayState = 1;
                        if (LibraryActivity.alaDeBugShow) {
                            builder = AppUtils.newPackageBuilder(LibraryActivity.context);
                            builder.append(logTag);
                            builder.append("_");
                            builder.append(recordIndex);
                            s = " \u9663\u5217\u88dc\u5ba3\u544a(\u7269\u4ef6) Hex_ArraySize: ";
                            builder.append(s).append(arraySize).append(" Hex_ValueSize: ").append(valueSize).toString();
                        }
                    }
                    int position = hexIndex;
                    // Skips the declaration header and its payload. A byteSize of 4 moves hexIndex
                    // by 11.
                    hexIndex = byteSize + 7 + position;
                } else {
                    int simpleSize = byteSize;
                    // A simple-array declaration with a byte size of 0 stops the parse. The method
                    // returns without output or further items, so the record is not emitted.
                    if (simpleSize == 0) {
                        return;
                    }
                    StringBuilder builder;
                    int logged;
                    if (subType != 3) {
                        if (subType == 4) {
                            simpleValueByte = simpleSize;
                            if (LibraryActivity.alaDeBugShow) {
                                builder = AppUtils.newPackageBuilder(LibraryActivity.context);
                                builder.append(logTag);
                                builder.append("_");
                                builder.append(recordIndex);
                                builder.append(" \u9663\u5217\u88dc\u5ba3\u544a(\u5168\u5b57\u4e32) simpleValueByte: ");
                                logged = simpleValueByte;
                                builder.append(logged).toString();
                            }
                        }
                    } else {
                        simpleValueByte = simpleSize;
                        simpleValueFloat = floatValue;
                        if (LibraryActivity.alaDeBugShow) {
                            builder = AppUtils.newPackageBuilder(LibraryActivity.context);
                            builder.append(logTag);
                            builder.append("_");
                            builder.append(recordIndex);
                            builder.append(" \u9663\u5217\u88dc\u5ba3\u544a(\u5168\u6578\u503c) simpleValueByte: ");
                            builder.append(simpleValueByte);
                            builder.append(" simpleValueFloat: ");
                            logged = simpleValueFloat;
                            builder.append(logged).toString();
                        }
                    }
                    // Only the 7-entry header is skipped in this frame; byteSize is not added.
                    // buildArray is called for every subType, but simpleValueByte is updated only
                    // for 3 and 4.
                    hexIndex += 7;
                    this.jsonBuffer.append(buildArray(subType));
                }
            } else {
                nowHexKey = resolveCodeName();
                int hexType = nowHexType;
                handleKey: {
                    if (hexType != -1) {
                        StringBuffer buffer;
                        String text;
                        StringBuilder builder;
                        String tail;
                        openArray: {
                            StringBuffer objectBuffer;
                            StringBuilder objectBuilder;
                            if (hexType != 0) {
                                if (hexType != 6) {
                                    if (hexType != 7 || actionHpack != 1) {
                                        break handleKey;
                                    }
                                    // compressed array: collect the field layout, then expand all rows at once
                                    updateStack(levelList.get(structureLevel), -2);
                                    compressNames.add(nowHexKey);
                                    int valueType = Integer.valueOf(hexList[hexIndex + 2], 16).intValue() - typeBase;
                                    if (valueType == 5) {
                                        // A field declared as an array is folded into one code:
                                        // element type plus ten times the array code. An array (5)
                                        // of numbers (3) becomes 53. Its byte count and float
                                        // shift come from the element header seven entries on, and
                                        // hexIndex also skips the array header, so the later +7
                                        // step lands after both headers.
                                        valueType = Integer.valueOf(Integer.valueOf(hexList[hexIndex + 9], 16).intValue() - typeBase + valueType * 10);
                                        int highByte = Integer.valueOf(hexList[hexIndex + 3], 16);
                                        byteSize = AppUtils.parseRadixPlus(hexList[hexIndex + 12], 16, highByte);
                                        floatValue = Integer.valueOf(hexList[hexIndex + 13], 16).intValue() - floatBase;
                                        hexIndex += 7;
                                    }
                                    compressTypes.add("" + valueType);
                                    compressBytes.add("" + byteSize);
                                    compressFloats.add("" + floatValue);
                                    if (LibraryActivity.alaDeBugShow) {
                                        AppUtils.newPackageBuilder(LibraryActivity.context).append(logTag).append("_").append(recordIndex)
                                                .append(" \u58d3\u7e2e\u9663\u5217  nowHexKey: ").append(nowHexKey).toString();
                                    }
                                    // Rows are expanded only once the third field of the level
                                    // entry reads 0. That field started as valueSize in the FE FE
                                    // declaration. Before that point each call only records one
                                    // field's name, type, byte count and float shift. hexIndex
                                    // first moves past the last declaration header to the row
                                    // data.
                                    if (Integer.valueOf(levelList.get(structureLevel).split("_")[2]).intValue() == 0) {
                                        hexIndex += 7;
                                        StringBuffer objects = this.compressObjects;
                                        objects.delete(0, objects.length());
                                        // The row count is the second field of the level template,
                                        // so a template of 7_3_2 gives 3 rows. Each row reads
                                        // every field in declaration order and consumes that
                                        // field's compressBytes entries. Three rows of fields
                                        // taking 1 and 2 bytes use 9 entries.
                                        for (int item = 0; item < Integer.valueOf(levelTemplates.get(structureLevel).split("_")[1]).intValue(); item++) {
                                            // Rows after the first are preceded by a comma and
                                            // newline. Fields after the first start with a comma
                                            // and no leading space.
                                            this.compressObjects.append(item == 0 ? "{" : ",\n{");
                                            StringBuffer fieldsBuffer = this.compressFields;
                                            fieldsBuffer.delete(0, fieldsBuffer.length());
                                            for (int field = 0; field < compressNames.size(); field++) {
                                                StringBuffer fields = this.compressFields;
                                                appendField: {
                                                    StringBuffer target;
                                                    StringBuilder fieldBuilder;
                                                    quoted: {
                                                        listed: {
                                                            if (field == 0) {
                                                                fields.append(AppUtils.newBuilderWith(" \"").append(compressNames.get(field))
                                                                        .append("\":").toString());
                                                                StringBuffer values = this.compressValues;
                                                                values.delete(0, values.length());
                                                                // A field's raw entries are joined with commas, e.g.
                                                                // entries 1a and 2b give 1a,2b. The formatters
                                                                // receive that joined text, not a parsed number.
                                                                for (int n = 0; n
                                                                        < Integer.valueOf(compressBytes.get(field)).intValue(); n++) {
                                                                    if (n != 0) {
                                                                        this.compressValues.append(",");
                                                                    }
                                                                    this.compressValues.append(AppUtils.newBuilderWith("").append(hexList[hexIndex + n])
                                                                            .toString());
                                                                }
                                                                if (LibraryActivity.alaDeBugShow) {
                                                                    StringBuilder logBuilder = AppUtils.newPackageBuilder(LibraryActivity.context);
                                                                    logBuilder.append(logTag);
                                                                    logBuilder.append("_");
                                                                    AppUtils.appendMixedFive(logBuilder, recordIndex,
                                                                            " \u58d3\u7e2e\u9663\u5217 (", field,
                                                                            ")Name: ");
                                                                    logBuilder.append(compressNames.get(field)).append("  byte: ")
                                                                            .append(compressBytes.get(field)).append("  float: ")
                                                                            .append(compressFloats.get(field)).append("  Type: ")
                                                                            .append(compressTypes.get(field)).toString();
                                                                }
                                                                if (compressTypes.get(field).equals("3")) {
                                                                    compressValue = decodeHexNumber(this.compressValues.toString(),
                                                                            Integer.valueOf(compressBytes.get(field)).intValue(),
                                                                            Integer.valueOf(compressFloats.get(field)).intValue());
                                                                    target = this.compressFields;
                                                                    fieldBuilder = new StringBuilder();
                                                                } else if (compressTypes.get(field).equals("4")) {
                                                                    compressValue = hexToText(this.compressValues.toString());
                                                                    target = this.compressFields;
                                                                    fieldBuilder = new StringBuilder();
                                                                } else {
                                                                    // Type 10 goes through hexToSigned and type 53
                                                                    // becomes a JSON list. Any other code appends only
                                                                    // the field name, but the field's bytes are still
                                                                    // skipped below.
                                                                    if (!compressTypes.get(field).equals("10")) {
                                                                        if (compressTypes.get(field).equals("53")) {
                                                                            StringBuffer elements = this.compressElements;
                                                                            elements.delete(0, elements.length());
                                                                            // Each element of a 53 field is one entry, formatted
                                                                            // as a one-byte number with no float shift. The
                                                                            // element count therefore equals that field's
                                                                            // compressBytes value.
                                                                            for (int n = 0; n
                                                                                    < Integer.valueOf(compressBytes.get(field)).intValue(); n++) {
                                                                                this.compressElements.append(new StringBuilder()
                                                                                        .append(decodeHexNumber(this.compressValues.toString().split(",")[n],
                                                                                        1, 0))
                                                                                        .append(n
                                                                                        == Integer.valueOf(compressBytes.get(field))
                                                                                        .intValue() - 1 ? "" : ",").toString());
                                                                            }
                                                                            break listed;
                                                                        }
                                                                        break appendField;
                                                                    }
                                                                    compressValue = hexToSigned(this.compressValues.toString(),
                                                                            Integer.valueOf(compressBytes.get(field)).intValue(),
                                                                            Integer.valueOf(compressFloats.get(field)).intValue());
                                                                    target = this.compressFields;
                                                                    fieldBuilder = new StringBuilder();
                                                                }
                                                            } else {
                                                                fields.append(AppUtils.newBuilderWith(",\"").append(compressNames.get(field))
                                                                        .append("\":").toString());
                                                                StringBuffer values = this.compressValues;
                                                                values.delete(0, values.length());
                                                                for (int n = 0; n
                                                                        < Integer.valueOf(compressBytes.get(field)).intValue(); n++) {
                                                                    if (n != 0) {
                                                                        this.compressValues.append(",");
                                                                    }
                                                                    this.compressValues.append(AppUtils.newBuilderWith("").append(hexList[hexIndex + n])
                                                                            .toString());
                                                                }
                                                                if (LibraryActivity.alaDeBugShow) {
                                                                    StringBuilder logBuilder = AppUtils.newPackageBuilder(LibraryActivity.context);
                                                                    logBuilder.append(logTag);
                                                                    logBuilder.append("_");
                                                                    AppUtils.appendMixedFive(logBuilder, recordIndex,
                                                                            " \u58d3\u7e2e\u9663\u5217 (", field,
                                                                            ")Name: ");
                                                                    logBuilder.append(compressNames.get(field)).append("  byte: ")
                                                                            .append(compressBytes.get(field)).append("  float: ")
                                                                            .append(compressFloats.get(field)).append("  Type: ")
                                                                            .append(compressTypes.get(field)).toString();
                                                                }
                                                                if (compressTypes.get(field).equals("3")) {
                                                                    compressValue = decodeHexNumber(this.compressValues.toString(),
                                                                            Integer.valueOf(compressBytes.get(field)).intValue(),
                                                                            Integer.valueOf(compressFloats.get(field)).intValue());
                                                                    target = this.compressFields;
                                                                    fieldBuilder = new StringBuilder();
                                                                } else if (compressTypes.get(field).equals("4")) {
                                                                    compressValue = hexToText(this.compressValues.toString());
                                                                    target = this.compressFields;
                                                                    fieldBuilder = new StringBuilder();
                                                                } else {
                                                                    if (!compressTypes.get(field).equals("10")) {
                                                                        if (compressTypes.get(field).equals("53")) {
                                                                            StringBuffer elements = this.compressElements;
                                                                            elements.delete(0, elements.length());
                                                                            for (int n = 0; n
                                                                                    < Integer.valueOf(compressBytes.get(field)).intValue(); n++) {
                                                                                this.compressElements.append(new StringBuilder()
                                                                                        .append(decodeHexNumber(this.compressValues.toString().split(",")[n],
                                                                                        1, 0))
                                                                                        .append(n
                                                                                        == Integer.valueOf(compressBytes.get(field))
                                                                                        .intValue() - 1 ? "" : ",").toString());
                                                                            }
                                                                            break listed;
                                                                        }
                                                                        break appendField;
                                                                    }
                                                                    compressValue = hexToSigned(this.compressValues.toString(),
                                                                            Integer.valueOf(compressBytes.get(field)).intValue(),
                                                                            Integer.valueOf(compressFloats.get(field)).intValue());
                                                                    target = this.compressFields;
                                                                    fieldBuilder = new StringBuilder();
                                                                }
                                                            }
                                                            // Number, string and complement values are all
                                                            // wrapped in quotes, so numbers come out as JSON
                                                            // strings.
                                                            fieldBuilder.append("\"");
                                                            fieldBuilder.append(compressValue);
                                                            fieldBuilder.append("\"");
                                                            break quoted;
                                                        }
                                                        target = this.compressFields;
                                                        fieldBuilder = AppUtils.newBuilderWith("[");
                                                        fieldBuilder.append(this.compressElements.toString());
                                                        fieldBuilder.append("]");
                                                    }
                                                    target.append(fieldBuilder.toString());
                                                }
                                                int position = hexIndex;
                                                hexIndex = AppUtils.parseIntOffset(compressBytes.get(field), position);
                                            }
                                            this.compressObjects.append(this.compressFields);
                                            this.compressObjects.append("}");
                                        }
                                        // After the rows are written the level is reset and
                                        // actionHpack becomes 2. That flag makes the next closer a
                                        // ']' instead of '}'. The four field lists are cleared so
                                        // the next compressed array starts empty.
                                        updateStack("0", 1);
                                        actionHpack = 2;
                                        compressNames.clear();
                                        compressTypes.clear();
                                        compressBytes.clear();
                                        compressFloats.clear();
                                        this.jsonBuffer.append(this.compressObjects);
                                    }
                                    // Zeroing byteSize makes this item count as payload-free
                                    // below. While actionHpack is still 1, the declaration header
                                    // is then skipped by the byteSize + 7 step. Once the rows are
                                    // written actionHpack is 2, and hexIndex, already past the row
                                    // data, is left alone.
                                    byteSize = 0;
                                    break handleKey;
                                }
                                if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 0) {
                                    if (nowHexKey.length() > 0) {
                                        if (LibraryActivity.alaDeBugShow) {
                                            AppUtils.appendIntAndString(AppUtils.newPackageBuilder(LibraryActivity.context).append(logTag).append("_"),
                                                    recordIndex, " \u7269\u4ef6\u9663\u5217_\u5e03\u6797");
                                        }
                                        this.jsonBuffer.append(AppUtils.newBuilderWith(" \"").append(nowHexKey).append("\": \"false\"").append(depthToHex(1))
                                                .toString());
                                        updateStack(levelList.get(structureLevel), -2);
                                    }
                                    // Boolean and null members count down arrayValueCount here,
                                    // and reaching 1 closes the whole object array below. Typed
                                    // members are counted after their payload instead.
                                    if (--arrayValueCount != 1) {
                                        break handleKey;
                                    }
                                } else if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 1) {
                                    if (nowHexKey.length() > 0) {
                                        if (LibraryActivity.alaDeBugShow) {
                                            AppUtils.appendIntAndString(AppUtils.newPackageBuilder(LibraryActivity.context).append(logTag).append("_"),
                                                    recordIndex, " \u7269\u4ef6\u9663\u5217_\u5e03\u6797");
                                        }
                                        this.jsonBuffer.append(AppUtils.newBuilderWith(" \"").append(nowHexKey).append("\": \"true\"").append(depthToHex(1))
                                                .toString());
                                        updateStack(levelList.get(structureLevel), -2);
                                    }
                                    if (--arrayValueCount != 1) {
                                        break handleKey;
                                    }
                                } else {
                                    if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() != typeBase + 2) {
                                        StringBuilder keyBuilder;
                                        if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 3) {
                                            if (nowHexKey.length() <= 0) {
                                                break handleKey;
                                            }
                                            if (LibraryActivity.alaDeBugShow) {
                                                AppUtils.appendIntAndString(AppUtils.newPackageBuilder(LibraryActivity.context).append(logTag).append("_"),
                                                        recordIndex, " \u7269\u4ef6\u9663\u5217_\u6578\u503c");
                                            }
                                            keyBuilder = new StringBuilder();
                                            keyBuilder.append(" \"");
                                        } else if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 4) {
                                            if (nowHexKey.length() <= 0) {
                                                break handleKey;
                                            }
                                            if (LibraryActivity.alaDeBugShow) {
                                                AppUtils.appendIntAndString(AppUtils.newPackageBuilder(LibraryActivity.context).append(logTag).append("_"),
                                                        recordIndex, " \u7269\u4ef6\u9663\u5217_\u5b57\u4e32");
                                            }
                                            // String keys start with a bare quote, while the other
                                            // typed keys start with a space and a quote.
                                            // pendingKey holds only the key here; no value is
                                            // written in this frame.
                                            keyBuilder = AppUtils.newBuilderWith("\"");
                                        } else {
                                            if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 5) {
                                                if (LibraryActivity.alaDeBugShow) {
                                                    AppUtils.appendIntAndString(AppUtils.newPackageBuilder(LibraryActivity.context).append(logTag)
                                                            .append("_"), recordIndex,
                                                            " \u7269\u4ef6\u9663\u5217_\u9663\u5217\u5ba3\u544a\uff0c\u53d6\u5f97\u8a72\u5c64\u9663\u5217\u6578");
                                                }
                                                updateStack(levelList.get(structureLevel), -2);
                                                // hexIndex + 9 is the type entry of the item right
                                                // after this 7-entry header. Number or string
                                                // elements set simpleArraySize. Anything else sets
                                                // arraySize, which a following FE FE declaration
                                                // multiplies by valueSize.
                                                if (Integer.valueOf(hexList[hexIndex + 9], 16).intValue() != typeBase + 3
                                                        && Integer.valueOf(hexList[hexIndex + 9], 16).intValue() != typeBase + 4) {
                                                    arraySize = inValue;
                                                } else {
                                                    simpleArraySize = inValue;
                                                }
                                                if (nowHexKey.length() > 0) {
                                                    buffer = this.jsonBuffer;
                                                    builder = new StringBuilder();
                                                    break openArray;
                                                }
                                                break handleKey;
                                            }
                                            if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 6) {
                                                // When the first field of the level entry is 0, an
                                                // object item closes the current object and goes one
                                                // level up instead of opening a new one.
                                                if (levelList.get(structureLevel).contains("_")
                                                        ? Integer.valueOf(levelList.get(structureLevel).split("_")[0]).intValue() == 0
                                                        : Integer.valueOf(levelList.get(structureLevel)).intValue() == 0) {
                                                    if (LibraryActivity.alaDeBugShow) {
                                                        AppUtils.appendIntAndString(AppUtils.newPackageBuilder(LibraryActivity.context).append(logTag)
                                                                .append("_"), recordIndex,
                                                                " \u7269\u4ef6\u9663\u5217_\u7269\u4ef6\u5ba3\u544a\uff0c\u6578\u91cf\u5df2\u6eff\uff0c\u56de\u4e0a\u4e00\u5c64");
                                                    }
                                                    updateStack("0", 1);
                                                    buffer = this.jsonBuffer;
                                                    builder = new StringBuilder();
                                                    builder.append("}");
                                                    tail = depthToHex(-2);
                                                    text = builder.append(tail).toString();
                                                    buffer.append(text);
                                                    break handleKey;
                                                }
                                                if (nowHexKey.length() > 0) {
                                                    if (LibraryActivity.alaDeBugShow) {
                                                        AppUtils.appendIntAndString(AppUtils.newPackageBuilder(LibraryActivity.context).append(logTag)
                                                                .append("_"), recordIndex,
                                                                " \u7269\u4ef6\u9663\u5217_\u7269\u4ef6\u5ba3\u544a\uff0c\u6578\u91cf\u672a\u6eff\uff0c\u5ba3\u544a\u4e0b\u4e00\u5c64");
                                                    }
                                                    objectBuffer = this.jsonBuffer;
                                                    objectBuilder = new StringBuilder();
                                                    objectBuffer.append(objectBuilder.append("\"").append(nowHexKey).append("\":{\n")
                                                            .toString());
                                                    updateStack(levelList.get(structureLevel), -2);
                                                    // -2 is applied to the parent's entry before inValue
                                                    // is set as the child's level. Swapping these two
                                                    // calls would apply -2 at the wrong level.
                                                    updateStack(String.valueOf(inValue), 0);
                                                }
                                                break handleKey;
                                            }
                                            if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 7) {
                                                break handleKey;
                                            }
                                            if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 8) {
                                                if (nowHexKey.length() <= 0) {
                                                    break handleKey;
                                                }
                                                if (LibraryActivity.alaDeBugShow) {
                                                    AppUtils.appendIntAndString(AppUtils.newPackageBuilder(LibraryActivity.context).append(logTag)
                                                            .append("_"), recordIndex, " \u7269\u4ef6\u9663\u5217_B64");
                                                }
                                                keyBuilder = new StringBuilder();
                                            } else if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 9) {
                                                if (nowHexKey.length() <= 0) {
                                                    break handleKey;
                                                }
                                                if (LibraryActivity.alaDeBugShow) {
                                                    AppUtils.appendIntAndString(AppUtils.newPackageBuilder(LibraryActivity.context).append(logTag)
                                                            .append("_"), recordIndex, " \u7269\u4ef6\u9663\u5217_\u6642\u9593");
                                                }
                                                keyBuilder = new StringBuilder();
                                            } else {
                                                if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() != typeBase + 10
                                                        || nowHexKey.length() <= 0) {
                                                    break handleKey;
                                                }
                                                if (LibraryActivity.alaDeBugShow) {
                                                    AppUtils.appendIntAndString(AppUtils.newPackageBuilder(LibraryActivity.context).append(logTag)
                                                            .append("_"), recordIndex, " \u7269\u4ef6\u9663\u5217_\u88dc\u6578");
                                                }
                                                keyBuilder = new StringBuilder();
                                            }
                                            keyBuilder.append(" \"");
                                        }
                                        pendingKey = AppUtils.appendTwoStrings(keyBuilder, nowHexKey, "\":");
                                        break handleKey;
                                    }
                                    if (nowHexKey.length() > 0) {
                                        if (LibraryActivity.alaDeBugShow) {
                                            AppUtils.appendIntAndString(AppUtils.newPackageBuilder(LibraryActivity.context).append(logTag).append("_"),
                                                    recordIndex, " \u7269\u4ef6\u9663\u5217_\u7a7a\u503c");
                                        }
                                        // Unlike the plain-object branch, a null member here is
                                        // stored whole in pendingKey, value and separator
                                        // included, instead of being appended to jsonBuffer.
                                        pendingKey = AppUtils.newBuilderWith(" \"").append(nowHexKey).append("\": \"null\"").append(depthToHex(1)).toString();
                                        updateStack(levelList.get(structureLevel), -2);
                                    }
                                    if (--arrayValueCount != 1) {
                                        break handleKey;
                                    }
                                }
                                // Closing order: mark the array done, finish it, close the object,
                                // then append the arraySuffix collected during the rows.
                                this.arrayState = 2;
                                beginTable();
                                closeObject();
                                buffer = this.jsonBuffer;
                                text = arraySuffix;
                                buffer.append(text);
                                break handleKey;
                            }
                            // A member that is neither array nor object, at a level whose count
                            // reads 0, sets objectState 2 before it is written.
                            if ((levelList.get(structureLevel).contains("_") ? Integer.valueOf(levelList.get(structureLevel).split("_")[0]).intValue() == 0
                                    : Integer.valueOf(levelList.get(structureLevel)).intValue() == 0)
                                    && Integer.valueOf(hexList[hexIndex + 2], 16).intValue() != typeBase + 5
                                    && Integer.valueOf(hexList[hexIndex + 2], 16).intValue() != typeBase + 6) {
                                if (LibraryActivity.alaDeBugShow) {
                                    AppUtils.appendIntAndString(AppUtils.newPackageBuilder(LibraryActivity.context).append(logTag).append("_").append(recordIndex)
                                            .append(" \u4e00\u822c\u7269\u4ef6("), objectState, ")");
                                }
                                objectState = 2;
                            }
                            StringBuffer valueBuffer;
                            StringBuilder valueBuilder;
                            String valueText;
                            if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 0) {
                                if (nowHexKey.length() <= 0) {
                                    break handleKey;
                                }
                                if (LibraryActivity.alaDeBugShow) {
                                    AppUtils.appendIntAndString(AppUtils.newPackageBuilder(LibraryActivity.context).append(logTag).append("_"), recordIndex,
                                            " \u4e00\u822c\u7269\u4ef6_\u5e03\u6797");
                                }
                                valueBuffer = this.jsonBuffer;
                                valueBuilder = AppUtils.newBuilderWith(" \"");
                                valueBuilder.append(nowHexKey);
                                valueText = "\": \"false\"";
                                valueBuffer.append(valueBuilder.append(valueText).append(depthToHex(1)).toString());
                            } else if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 1) {
                                if (nowHexKey.length() <= 0) {
                                    break handleKey;
                                }
                                if (LibraryActivity.alaDeBugShow) {
                                    AppUtils.appendIntAndString(AppUtils.newPackageBuilder(LibraryActivity.context).append(logTag).append("_"), recordIndex,
                                            " \u4e00\u822c\u7269\u4ef6_\u5e03\u6797");
                                }
                                valueBuffer = this.jsonBuffer;
                                valueBuilder = AppUtils.newBuilderWith(" \"");
                                valueBuilder.append(nowHexKey);
                                valueText = "\": \"true\"";
                                valueBuffer.append(valueBuilder.append(valueText).append(depthToHex(1)).toString());
                            } else if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() != typeBase + 2) {
                                StringBuilder keyBuilder;
                                if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 3) {
                                    if (nowHexKey.length() <= 0) {
                                        break handleKey;
                                    }
                                    if (LibraryActivity.alaDeBugShow) {
                                        AppUtils.appendIntAndString(AppUtils.newPackageBuilder(LibraryActivity.context).append(logTag).append("_"), recordIndex,
                                                " \u4e00\u822c\u7269\u4ef6_\u6578\u503c");
                                    }
                                    keyBuilder = new StringBuilder();
                                    keyBuilder.append(" \"");
                                } else if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 4) {
                                    if (nowHexKey.length() <= 0) {
                                        break handleKey;
                                    }
                                    if (LibraryActivity.alaDeBugShow) {
                                        AppUtils.appendIntAndString(AppUtils.newPackageBuilder(LibraryActivity.context).append(logTag).append("_"), recordIndex,
                                                " \u4e00\u822c\u7269\u4ef6_\u5b57\u4e32");
                                    }
                                    // Same prefix rule as the object-array branch: a string key
                                    // has no leading space before its quote.
                                    keyBuilder = AppUtils.newBuilderWith("\"");
                                } else {
                                    if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 5) {
                                        updateStack(levelList.get(structureLevel), -2);
                                        // This is the same low-byte-first value as inValue. A
                                        // count of 0 writes an empty list with depthToHex(3) and
                                        // opens no level.
                                        if (Integer.valueOf(hexList[hexIndex + 4] + hexList[hexIndex + 3], 16).intValue() != 0) {
                                            if (LibraryActivity.alaDeBugShow) {
                                                AppUtils.appendIntAndString(AppUtils.newPackageBuilder(LibraryActivity.context).append(logTag).append("_"),
                                                        recordIndex,
                                                        " \u4e00\u822c\u7269\u4ef6_\u9663\u5217\u5ba3\u544a\uff0c\u53d6\u5f97\u8a72\u5c64\u9663\u5217\u6578");
                                            }
                                            // Same split as in the object-array branch: number or
                                            // string elements count as a simple array, others set
                                            // arraySize for the FE FE declaration.
                                            if (Integer.valueOf(hexList[hexIndex + 9], 16).intValue() != typeBase + 3
                                                    && Integer.valueOf(hexList[hexIndex + 9], 16).intValue() != typeBase + 4) {
                                                arraySize = inValue;
                                            } else {
                                                simpleArraySize = inValue;
                                            }
                                            if (nowHexKey.length() > 0) {
                                                buffer = this.jsonBuffer;
                                                builder = new StringBuilder();
                                                break openArray;
                                            }
                                            break handleKey;
                                        }
                                        if (nowHexKey.length() > 0) {
                                            if (LibraryActivity.alaDeBugShow) {
                                                AppUtils.appendIntAndString(AppUtils.newPackageBuilder(LibraryActivity.context).append(logTag).append("_"),
                                                        recordIndex,
                                                        " \u4e00\u822c\u7269\u4ef6_\u9663\u5217\u5ba3\u544a\uff0c\u7a7a\u9663\u5217");
                                            }
                                            buffer = this.jsonBuffer;
                                            builder = AppUtils.newBuilderWith("\"");
                                            builder.append(nowHexKey);
                                            builder.append("\":[]");
                                            tail = depthToHex(3);
                                            text = builder.append(tail).toString();
                                            buffer.append(text);
                                        }
                                        break handleKey;
                                    }
                                    if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 6) {
                                        if (levelList.get(structureLevel).contains("_")
                                                ? Integer.valueOf(levelList.get(structureLevel).split("_")[0]).intValue() == 0
                                                : Integer.valueOf(levelList.get(structureLevel)).intValue() == 0) {
                                            if (LibraryActivity.alaDeBugShow) {
                                                AppUtils.appendIntAndString(AppUtils.newPackageBuilder(LibraryActivity.context).append(logTag).append("_"),
                                                        recordIndex,
                                                        " \u4e00\u822c\u7269\u4ef6_\u7269\u4ef6\u5ba3\u544a\uff0c\u6578\u91cf\u5df2\u6eff\uff0c\u56de\u4e0a\u4e00\u5c64");
                                            }
                                            updateStack("0", 1);
                                            buffer = this.jsonBuffer;
                                            builder = new StringBuilder();
                                            builder.append("}");
                                            tail = depthToHex(-2);
                                            text = builder.append(tail).toString();
                                            buffer.append(text);
                                            break handleKey;
                                        }
                                        if (nowHexKey.length() > 0) {
                                            if (LibraryActivity.alaDeBugShow) {
                                                AppUtils.appendIntAndString(AppUtils.newPackageBuilder(LibraryActivity.context).append(logTag).append("_"),
                                                        recordIndex,
                                                        " \u4e00\u822c\u7269\u4ef6_\u7269\u4ef6\u5ba3\u544a\uff0c\u6578\u91cf\u672a\u6eff\uff0c\u5ba3\u544a\u4e0b\u4e00\u5c64");
                                            }
                                            objectBuffer = this.jsonBuffer;
                                            objectBuilder = new StringBuilder();
                                            objectBuffer.append(objectBuilder.append("\"").append(nowHexKey).append("\":{\n").toString());
                                            updateStack(levelList.get(structureLevel), -2);
                                            // Same order as in the object-array branch: the
                                            // parent's entry takes -2 before the child's member
                                            // count, inValue, is set.
                                            updateStack(String.valueOf(inValue), 0);
                                        }
                                        break handleKey;
                                    }
                                    if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 7) {
                                        break handleKey;
                                    }
                                    if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 8) {
                                        if (nowHexKey.length() <= 0) {
                                            break handleKey;
                                        }
                                        if (LibraryActivity.alaDeBugShow) {
                                            AppUtils.appendIntAndString(AppUtils.newPackageBuilder(LibraryActivity.context).append(logTag).append("_"),
                                                    recordIndex, " \u4e00\u822c\u7269\u4ef6_B64");
                                        }
                                        keyBuilder = new StringBuilder();
                                    } else if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() == typeBase + 9) {
                                        if (nowHexKey.length() <= 0) {
                                            break handleKey;
                                        }
                                        if (LibraryActivity.alaDeBugShow) {
                                            AppUtils.appendIntAndString(AppUtils.newPackageBuilder(LibraryActivity.context).append(logTag).append("_"),
                                                    recordIndex, " \u4e00\u822c\u7269\u4ef6_\u6642\u9593");
                                        }
                                        keyBuilder = new StringBuilder();
                                    } else {
                                        if (Integer.valueOf(hexList[hexIndex + 2], 16).intValue() != typeBase + 10 || nowHexKey.length() <= 0) {
                                            break handleKey;
                                        }
                                        if (LibraryActivity.alaDeBugShow) {
                                            AppUtils.appendIntAndString(AppUtils.newPackageBuilder(LibraryActivity.context).append(logTag).append("_"),
                                                    recordIndex, " \u4e00\u822c\u7269\u4ef6_\u88dc\u6578");
                                        }
                                        keyBuilder = new StringBuilder();
                                    }
                                    keyBuilder.append(" \"");
                                }
                                pendingKey = AppUtils.appendTwoStrings(keyBuilder, nowHexKey, "\":");
                            } else {
                                if (nowHexKey.length() <= 0) {
                                    break handleKey;
                                }
                                if (LibraryActivity.alaDeBugShow) {
                                    AppUtils.appendIntAndString(AppUtils.newPackageBuilder(LibraryActivity.context).append(logTag).append("_"), recordIndex,
                                            " \u4e00\u822c\u7269\u4ef6_\u7a7a\u503c");
                                }
                                valueBuffer = this.jsonBuffer;
                                valueBuilder = AppUtils.newBuilderWith(" \"");
                                valueBuilder.append(nowHexKey);
                                valueText = "\": \"null\"";
                                valueBuffer.append(valueBuilder.append(valueText).append(depthToHex(1)).toString());
                            }
                            // Every member that gets here, whether written or only keyed, applies
                            // -2 to the current level. Members with an empty key break out before
                            // this step and leave the level unchanged.
                            updateStack(levelList.get(structureLevel), -2);
                            break handleKey;
                        }
                        builder.append("\"");
                        builder.append(nowHexKey);
                        tail = "\":[\n";
                        text = builder.append(tail).toString();
                        buffer.append(text);
                    } else {
                        // a new type key starts: close the open structure and restart at level 0
                        if (LibraryActivity.alaDeBugShow) {
                            AppUtils.newPackageBuilder(LibraryActivity.context).append(logTag).append("_").append(recordIndex)
                                    .append(" \u66f4\u52d5TypeKey actionHpack\uff1a").append(actionHpack).toString();
                        }
                        // Deeper than level 1, the open structure gets an extra closer before the
                        // type-key closer below: ']' for a '_' entry, '}' for a plain one.
                        if (structureLevel > 1) {
                            if (LibraryActivity.alaDeBugShow) {
                                AppUtils.newPackageBuilder(LibraryActivity.context).append(logTag).append("_").append(recordIndex)
                                        .append(" \u66f4\u52d5TypeKey Hex_StructureLevel\uff1a").append(structureLevel).toString();
                            }
                            if (levelList.get(structureLevel).contains("_")) {
                                this.jsonBuffer.append("]");
                            } else {
                                this.jsonBuffer.append("}");
                            }
                        }
                        // The root header has type key 0 and leaves nothing open to close.
                        boolean closing = currentTypeKey != 0;
                        currentTypeKey = keyHigh;
                        structureLevel = 0;
                        int position = hexIndex;
                        // Only byteSize is added here, not the 7-entry header. With a byteSize of
                        // 0 the recursive call below reads this same header again, and because
                        // currentTypeKey now equals keyHigh it is then handled as an ordinary key
                        // of the new type instead of another type change.
                        hexIndex = byteSize + 0 + position;
                        nowHexType = 0;
                        updateStack(String.valueOf(inValue), 10);
                        StringBuffer buffer;
                        StringBuilder builder;
                        // A compressed array as the last structure is closed with ']' and the flag
                        // is cleared. Anything else is closed with '}'.
                        if (actionHpack == 2) {
                            actionHpack = 0;
                            buffer = this.jsonBuffer;
                            builder = AppUtils.newBuilderWith("]");
                        } else {
                            buffer = this.jsonBuffer;
                            builder = AppUtils.newBuilderWith("}");
                        }
                        if (closing) {
                            buffer.append(builder.append(depthToHex(-1)).toString());
                        }
                        resetLevel();
                        // When this nested call returns, execution continues at the payload check
                        // below with fields the nested call has already changed. This frame may
                        // then advance hexIndex and read the next item in its own loop.
                        parseItem();
                    }
                }
                int payloadFlag;
                if (byteSize != 0) {
                    payloadFlag = 1;
                } else {
                    payloadFlag = 0;
                }
                hasPayload = payloadFlag;
                int position = hexIndex;
                // Reaching hexEnd without an FF FF item returns here. Nothing is passed to
                // exportToFile, and jsonBuffer keeps its text.
                if (position >= hexEnd) {
                    return;
                }
                if (payloadFlag != 0) {
                    separator = "";
                    // In arrayState 3 progress is read from levelList. Otherwise the full size
                    // comes from levelTemplates and the state moves to 3, so only the first value
                    // of an object array reads the template.
                    if (nowHexType == 6) {
                        arrayType = 0;
                        if (this.arrayState == 3) {
                            if (LibraryActivity.alaDeBugShow) {
                                AppUtils.appendIntAndString(AppUtils.newPackageBuilder(LibraryActivity.context).append(logTag).append("_"), recordIndex,
                                        " \u7269\u4ef6\u9663\u5217_\u6293\u53d6\u9032\u5ea6\u9663\u5217");
                            }
                            arrayType = Integer.valueOf(levelList.get(structureLevel).contains("_") ? levelList.get(structureLevel).split("_")[0] : levelList.get(structureLevel));
                            arraySize = Integer.valueOf(levelList.get(structureLevel).contains("_") ? levelList.get(structureLevel).split("_")[1] : levelList.get(structureLevel));
                            valueSize = Integer.valueOf(levelList.get(structureLevel).contains("_") ? levelList.get(structureLevel).split("_")[2] : levelList.get(structureLevel));
                        } else {
                            if (LibraryActivity.alaDeBugShow) {
                                AppUtils.appendIntAndString(AppUtils.newPackageBuilder(LibraryActivity.context).append(logTag).append("_"), recordIndex,
                                        " \u7269\u4ef6\u9663\u5217_\u6293\u53d6\u5b8c\u6574\u9663\u5217");
                            }
                            arrayType = Integer.valueOf(levelTemplates.get(structureLevel).contains("_") ? levelTemplates.get(structureLevel).split("_")[0] : levelTemplates.get(structureLevel));
                            arraySize = Integer.valueOf(levelTemplates.get(structureLevel).contains("_") ? levelTemplates.get(structureLevel).split("_")[1] : levelTemplates.get(structureLevel));
                            valueSize = Integer.valueOf(levelTemplates.get(structureLevel).contains("_") ? levelTemplates.get(structureLevel).split("_")[2] : levelTemplates.get(structureLevel));
                            this.arrayState = 3;
                        }
                        if (LibraryActivity.alaDeBugShow) {
                            AppUtils.newPackageBuilder(LibraryActivity.context).append(logTag).append("_").append(recordIndex)
                                    .append(" \u7269\u4ef6\u9663\u5217_in array  Hex_ArrayValueCount:").append(arrayValueCount)
                                    .append(" this_ArrayType : ").append(arrayType).append(" Hex_ArraySize : ").append(arraySize)
                                    .append(" Hex_ValueSize : ").append(valueSize).toString();
                        }
                        // A row has just run out of values. valueSize is refilled from the
                        // template, one row is taken off, and the row is closed with '}'.
                        if (valueSize == 0 && arraySize >= 1) {
                            valueSize = Integer.valueOf(levelTemplates.get(structureLevel).contains("_") ? levelTemplates.get(structureLevel).split("_")[2] : levelTemplates.get(structureLevel));
                            arraySize--;
                            arrayPrefix = AppUtils.newBuilderWith("}").append(depthToHex(560)).toString();
                        }
                        int remaining = arrayValueCount;
                        int rows = arraySize;
                        int columns = valueSize;
                        // When the remaining count equals rows times columns, e.g. 6 for 3 rows of
                        // 2, arrayPrefix opens a new row with '{'. Otherwise the value gets a
                        // separator and valueSize drops by one.
                        if (remaining == rows * columns && remaining % columns == 0) {
                            arrayPrefix = "{\n";
                        } else {
                            int left = arrayValueCount;
                            if (left != 0) {
                                int rowCount = arraySize;
                                int columnCount = valueSize;
                                // With single-column rows, rows and columns drop together and each
                                // row's closing '}' is added to arraySuffix, which is appended
                                // when the array closes.
                                if (left != rowCount * columnCount && columnCount == 1) {
                                    separator = depthToHex(nowHexType);
                                    arraySize--;
                                    valueSize--;
                                    arraySuffix = arraySuffix + "}" + depthToHex(561);
                                } else {
                                    separator = depthToHex(nowHexType);
                                    valueSize--;
                                }
                            } else {
                                separator = depthToHex(nowHexType);
                                valueSize--;
                            }
                        }
                        if (valueSize == 0) {
                            valueSize = Integer.valueOf(levelTemplates.get(structureLevel).contains("_") ? levelTemplates.get(structureLevel).split("_")[2] : levelTemplates.get(structureLevel));
                            if (LibraryActivity.alaDeBugShow) {
                                AppUtils.appendIntAndString(AppUtils.newPackageBuilder(LibraryActivity.context).append(logTag).append("_"), recordIndex,
                                        " \u7269\u4ef6\u9663\u5217_in array  Return");
                            }
                        }
                        // Progress is written back as type_rows_columns so the next value, now in
                        // arrayState 3, continues from it.
                        levelList.set(structureLevel, arrayType + "_" + arraySize + "_" + valueSize);
                        // The count-down stops at 1, not 0. That is why declarations start it at
                        // rows times columns plus one.
                        if (--arrayValueCount == 1) {
                            this.arrayState = 2;
                        }
                    }
                    // Both key entries must differ from 0xFF before emitRow gets this item's
                    // position, size, float shift and type code. An item with only one 0xFF entry,
                    // or with nowHexType 3 or 4, reads no value. Every path of this block ends this
                    // pass: after emitRow the loop reads the next item, the others return.
                    if (keyHigh != 255 && keyLow != 255) {
                        int type = nowHexType;
                        if (type != 3 && type != 4) {
                            int start = hexIndex;
                            emitRow(start, byteSize, floatValue, Integer.valueOf(hexList[start + 2], 16).intValue() - typeBase, nowHexType, separator);
                            // emitRow has moved hexIndex to the next item only when start was below hexEnd.
                            if (start < hexEnd) {
                                continue;
                            }
                            return;
                        }
                    }
                    return;
                }
                // With actionHpack 2 a compressed array has just been written and hexIndex already
                // points past its rows, so it is not advanced again.
                if (actionHpack != 2) {
                    hexIndex = byteSize + 7 + position;
                    // For an entry containing '_', only its first field is tested. The array and
                    // object checks apply only to plain entries. The type checked is that of the
                    // item now at hexIndex, i.e. the next one.
                    if (levelList.get(structureLevel).contains("_") ? Integer.valueOf(levelList.get(structureLevel).split("_")[0]).intValue() == 0
                            : Integer.valueOf(levelList.get(structureLevel)).intValue() == 0
                            && Integer.valueOf(hexList[hexIndex + 2], 16).intValue() != typeBase + 5
                            && Integer.valueOf(hexList[hexIndex + 2], 16).intValue() != typeBase + 6) {
                        // At structure level 1 the object of the type key stays open: the next type
                        // key or the FF FF item closes it.
                        if (structureLevel != 1) {
                            closeObject();
                        }
                    }
                }
            }
            // The loop goes on to the next item. Only the FF FF item and the return paths above
            // end it.
        }
        }
    }

    /*
     * All walk state lives in public fields, so a conversion depends on what earlier calls left there.
     * convertJsonToHex must not run concurrently on one instance.
     */

    /** JSON objects used while walking the tree */
    public JSONObject rootJson;
    public JSONObject tempObjectFrom;

    public String lastObjectKey;
    public String jsonKey;
    public String valueType;
    public String mc;
    public String row;
    public String tempParentKey;
    /**
     * The String branch handles nesting levels 0, 1 and 2.
     */
    public int arrayNestingLevel;
    public Boolean active;
    public StringBuffer partBuffer;
    public StringBuffer tailBuffer;
    public Boolean skipNextEnd;
    public String countKey;
    public String doctorChose;
    public Boolean enableOutput;
    public int countWrite;
    public int valueGetCount;
    public String auxArrayKey;
    public Boolean doctorChoseDM;
    public int extraCount;
    public String extraValue;

    /**
     * Walks the JSON held in buffer along the entries of codeTable, builds the hex
     * output and hands it to normalizeHex once the 255_255 entry is reached.
     */
    public void convertJsonToHex() {
        try {
            // buffer must hold a JSON object. Both references point at the same parsed root,
            // and currentJson is moved from there during the walk.
            currentJson = rootJson = new JSONObject(buffer.toString());

            arrayNestingLevel = 0;                    // current nesting level
            tempParentKey = "1";                // previous group/key
            enableOutput = true;

            // The header is written only when hexOutput is empty. It is cleared after normalizeHex,
            // so each completed conversion starts with a new header.
            if (hexOutput.equals("")) {
                // Both length fields come from the number of top-level keys in rootJson.
                hexOutput = "0,0,c6," +
                        encodeLengthByte(rootJson.length(), 0) + "," +
                        encodeLengthByte(rootJson.length(), 1) + "," +
                        "0,80";

                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                    String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~起頭初始化    HEX：" + hexOutput;
                }
            }

            // Entries are handled strictly in list order. Group, nesting and current object carry
            // over from one entry to the next.
            for (int index = 0; index < codeTable.size(); index++) {
                // Each code entry holds underscore-separated fields
                String[] tag = codeTable.get(index).split("_");

                lastObjectKey = tag[0];
                key = tag[1];
                jsonKey = tag[2];
                valueType = tag[3];  // number, null, utf8
                level = tag[4];  // JSONObject, JSONArray, String
                mc = tag[5];
                row = tag[6];

                if (LibraryActivity.alaDeBugShow) {
                    LibraryActivity.context.getPackageName();
                    String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~item  (" + index + ")   " +
                            lastObjectKey + " → " + key + "_" + jsonKey + "、[" +
                            valueType + "、" + level + "]、" +
                            tempParentKey + "、" + arrayNestingLevel + "…" +
                            doctorChoseDM + "(" + doctorChose + ")";
                }

                // ---------- Track file generation & descend into arrays ----------
                if (!tempParentKey.equals(key)) {
                    // The finished group is processed with -1 before doctorChoseDM is recomputed
                    // for the new key. Swapping these two steps would hand the old group the new
                    // group's flag.
                    processRecords(tempParentKey, -1, doctorChoseDM);

                    // Update guard flag and descend key/value
                    doctorChoseDM = checkTypeCode(key, jsonKey);

                    // Close any extra nesting levels
                    if (arrayNestingLevel != 0) {
                        if (LibraryActivity.alaDeBugShow) {
                            LibraryActivity.context.getPackageName();
                        }
                        // The loop runs once per open level, as snapshotted in temp. Each pass
                        // tests i, so levels are closed from the deepest one outward.
                        int temp = arrayNestingLevel;
                        for (int i = temp; i > 0; i--) {
                            if (i == 1) {
                                // At level 1, closing the array only appends interleaveRecord to the
                                // pending output.
                                output = output + interleaveRecord();
                            } else {
                                expandGroup(i - 1);
                            }
                        }
                    }

                    // Reset state for the new key
                    skipNextEnd = false;
                    // The skip state is reset so that skipping cannot carry into the new group.
                    countKey = "0";
                    tempParentKey = key;
                    arrayNestingLevel = 0;
                    currentArray = null;
                    enableOutput = true;
                    // Lookups for the new group start again from the top-level object.
                    currentJson = rootJson;
                } else {
                    // jsonKey must parse as an integer. NumberFormatException is not caught by the
                    // JSONException handler and propagates to the caller.
                    processRecords(tempParentKey, Integer.valueOf(jsonKey), doctorChoseDM);
                }

                // A "0" entry leaves enableOutput as it was: true right after a key change,
                // otherwise whatever the previous entry set.
                if (jsonKey.equals("0")) {
                    // Skip zero-valued sentinel entries
                    if (LibraryActivity.alaDeBugShow) {
                        LibraryActivity.context.getPackageName();
                        String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~item  (" + index + ")   " +
                                lastObjectKey + " → (他媽的為 0 ???????????????????)";
                    }
                } else {
                    // An empty doctorChose means no filter. Otherwise the match is a substring
                    // test: with doctorChose "userId,age", the key "id" passes but "Id2" does not.
                    if (!doctorChose.equals("") && !doctorChose.contains(lastObjectKey)) {
                        // Key must be present in the selection
                        enableOutput = false;
                        if (LibraryActivity.alaDeBugShow) {
                            LibraryActivity.context.getPackageName();
                            String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~item  (" + index + ")   " +
                                    lastObjectKey + " → (略)";
                        }
                    } else if (isMissingLapSelection(doctorChose)) {
                        enableOutput = false;
                        if (LibraryActivity.alaDeBugShow) {
                            LibraryActivity.context.getPackageName();
                            String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~item  (" + index + ")   " +
                                    lastObjectKey + " → (跳)";
                        }
                    } else {
                        enableOutput = true;
                        if (LibraryActivity.alaDeBugShow) {
                            LibraryActivity.context.getPackageName();
                            String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~item  (" + index + ")   " +
                                    lastObjectKey + " → (抓)";
                        }
                    }
                }

                // The comparison is numeric, so "10" counts as above "9". Entries are skipped
                // while jsonKey is at or below countKey, and skipping stops on the entry whose
                // jsonKey equals countKey. That entry is itself skipped.
                if (skipNextEnd && (Integer.valueOf(jsonKey) <= Integer.valueOf(countKey))) {
                    // Skip until reaching the stored key level
                    if (LibraryActivity.alaDeBugShow) {
                        LibraryActivity.context.getPackageName();
                        String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~item  (" + index + ")   " +
                                lastObjectKey + " → (略)";
                    }

                    if (Integer.valueOf(jsonKey).intValue() == Integer.valueOf(countKey).intValue()) {
                        skipNextEnd = false; // Resume operations after the end found
                    }
                } else {

                    if (enableOutput) {

                        // ================== JSONArray ==================
                        if (level.equals("JSONArray")) {

                            // ---------- Scalar array ----------
                            if (valueType.equals("null")) {
                                if (arrayNestingLevel == 0) {
                                    // When extractValue rejects the address, the array context is
                                    // dropped so later entries do not read from a stale array.
                                    if (extractValue(1, lastObjectKey, currentJson, currentArray, key + "_" + jsonKey)) {
                                        startArray(lastObjectKey, key, jsonKey);
                                    } else {
                                        arrayNestingLevel = 0;
                                        currentArray = null;
                                    }
                                } else {
                                    if (arrayStack.size() == 0) {
                                        // At deeper levels the array is scanned only while no
                                        // inner arrays are stacked.
                                        appendRecords(lastObjectKey, key, jsonKey, valueType, mc, currentArray);
                                    }
                                }

                                // ---------- Numeric array ----------
                            } else if (valueType.equals("number")) {
                                if (arrayNestingLevel == 0) {
                                    if (extractValue(1, lastObjectKey, currentJson, currentArray, key + "_" + jsonKey)) {
                                        String array1 = currentJson.getJSONArray(lastObjectKey).toString();
                                        // Brackets and quotes are stripped before splitting on
                                        // commas, so a string value containing a comma splits into
                                        // two values.
                                        array1 = array1.replace("[", "").replace("]", "").replace("\"", "");
                                        String[] array1Array = array1.split(",");

                                        // Both length fields are parsed from base 16, so
                                        // encodeLengthByte must return hex text here or
                                        // NumberFormatException escapes the catch. For example,
                                        // "1f" is written as 31.
                                        output += toTaggedHex("," + key + "," + jsonKey + ",5" + "," + Integer.valueOf(encodeLengthByte(array1Array.length, 0), 16) + "," + Integer.valueOf(encodeLengthByte(array1Array.length, 1), 16) + "," + "0,128");

                                        output += toTaggedHex(",254,254,3,0,0," + mc + ",128");
                                        String temp = "";
                                        for (int i = 0; i < array1Array.length; i++) {
                                            // mc must parse as an integer for each value.
                                            temp += encodeValue(Integer.valueOf(mc), array1Array[i]);
                                        }

                                        // The encoded values follow the two command strings on a
                                        // new line.
                                        output += "\n" + temp;
                                    } else {
                                        arrayNestingLevel = 0;
                                        currentArray = null;
                                    }

                                } else if (arrayNestingLevel == 1) {
                                    // Every element must be a JSONObject. Any other element makes
                                    // getJSONObject throw and aborts the conversion. Elements
                                    // without the key are skipped.
                                    if (currentArray != null) {
                                        for (int b = 0; b < currentArray.length(); b++) {
                                            if (!currentArray.getJSONObject(b).optString(lastObjectKey).equals("")) {
                                                if (LibraryActivity.alaDeBugShow) {
                                                    LibraryActivity.context.getPackageName();
                                                    String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~陣列(" + (b + 1) + "/" + currentArray.length() + ")全數值陣列 " + lastObjectKey + "_" + key + "_" + jsonKey;
                                                }

                                                if (extractValue(3, lastObjectKey, currentArray.optJSONObject(b), currentArray, key + "_" + jsonKey)) {
                                                    JSONObject j = currentArray.getJSONObject(b);

                                                    StringBuffer temp = new StringBuffer();

                                                    LibraryActivity.context.getPackageName();
                                                    String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~item  " + lastObjectKey + " → (數值陣列) " + j.getJSONArray(lastObjectKey).toString();

                                                    String array1 = j.getJSONArray(lastObjectKey).toString();
                                                    array1 = array1.replace("[", "").replace("]", "").replace("\"", "");
                                                    String[] array1Array = array1.split(",");

                                                    // "[]" becomes "" after stripping and split returns
                                                    // one empty string. This test therefore catches an
                                                    // empty array and writes a zero count with no
                                                    // values.
                                                    if (array1Array[0].equals("")) {
                                                        temp.append(toTaggedHex("," + key + "," + jsonKey + ",5" + "," + encodeLengthByte(0, 0) + "," + encodeLengthByte(0, 1) + "," + "0,128"));

                                                        temp.append(toTaggedHex(",254,254,3,0,0," + mc + ",128"));

                                                        String temp2 = "";
                                                        array1 = temp2;
                                                    } else {

                                                        temp.append(toTaggedHex("," + key + "," + jsonKey + ",5" + "," + Integer.valueOf(encodeLengthByte(array1Array.length, 0), 16) + "," + Integer.valueOf(encodeLengthByte(array1Array.length, 1), 16) + "," + "0,128"));

                                                        temp.append(toTaggedHex(",254,254,3,0,0," + mc + ",128"));

                                                        String temp2 = "";
                                                        for (int i = 0; i < array1Array.length; i++) {
                                                            temp2 += encodeValue(Integer.valueOf(mc), array1Array[i]);
                                                        }

                                                        array1 = temp2;
                                                    }
                                                    temp.append("\n" + array1);

                                                    // Per-element output goes into dataList at slot
                                                    // arrayNestingLevel - 1 instead of output.
                                                    putLine(dataList, arrayNestingLevel - 1, temp.toString());
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    if (arrayStack.size() == 0) {
                                        appendRecords(lastObjectKey, key, jsonKey, valueType, mc, currentArray);
                                    }
                                }

                                // ---------- String array ----------
                            } else if (valueType.equals("utf8")) {

                            }

                            // ================== JSONObject ==================
                        } else if (level.equals("JSONObject")) {

                            if (arrayNestingLevel == 0) {

                                if (extractValue(2, lastObjectKey, currentJson, currentArray, key + "_" + jsonKey)) {

                                    // Pending output is moved into linesList first, so each nested
                                    // object starts on its own line.
                                    if (!output.equals("")) {
                                        if (LibraryActivity.alaDeBugShow) {
                                            LibraryActivity.context.getPackageName();
                                            String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~add Output ：" + output;
                                        }

                                        linesList.add(output);
                                        output = "";
                                    }

                                    enableOutput = true;
                                    tempObjectFrom = currentJson;
                                    // tempObjectFrom keeps the parent, so currentJson can be
                                    // restored once the child's field count runs out.
                                    currentJson = descendInto(lastObjectKey, currentJson);

                                    // Emit metadata for the nested object in one line
                                    output += toTaggedHex("," + key + "," + jsonKey + "," + encodeString(key) + "," + String.valueOf(currentJson.length()) + ",0,0,128");

                                    if (LibraryActivity.alaDeBugShow) {
                                        LibraryActivity.context.getPackageName();
                                        String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~字串初始化    Key：" + key + "," + jsonKey;
                                    }

                                    // The child's key count is what the String branch counts down
                                    // before returning to the parent.
                                    valueGetCount = currentJson.names().length();

                                } else {
                                    enableOutput = false;
                                    arrayNestingLevel = 0;
                                    currentArray = null;
                                }
                            } else if (arrayNestingLevel == 1) {
                                if (extractValue(2, lastObjectKey, currentJson, currentArray, key + "_" + jsonKey)) {

                                    if (!output.equals("")) {
                                        if (LibraryActivity.alaDeBugShow) {
                                            LibraryActivity.context.getPackageName();
                                            String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~add Output ：" + output + interleaveRecord();
                                        }

                                        // At level 1, the pending line also gets interleaveRecord,
                                        // closing the array line before the object's line starts.
                                        linesList.add(output + interleaveRecord());
                                        output = "";
                                    }

                                    tempObjectFrom = currentJson;
                                    currentJson = descendInto(lastObjectKey, currentJson);

                                    output += toTaggedHex("," + key + "," + jsonKey + "," + encodeString(key) + "," + String.valueOf(currentJson.length()) + ",0,0,128");
                                    if (LibraryActivity.alaDeBugShow) {
                                        LibraryActivity.context.getPackageName();
                                        String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~陣列後物件     Key：" + key + "," + jsonKey;
                                    }

                                    if (LibraryActivity.alaV2LogShow) {
                                        LibraryActivity.context.getPackageName();
                                        String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~tempObjectFrom    " + tempObjectFrom;
                                    }

                                    if (LibraryActivity.alaV2LogShow) {
                                        LibraryActivity.context.getPackageName();
                                        String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~nowObjectFrom    " + currentJson;
                                    }

                                    // Reset helper state
                                    valueGetCount = currentJson.names().length();
                                    // Entering an object ends the array context: the level goes
                                    // back to 0 and both currentArray and arrayStack are cleared.
                                    arrayNestingLevel = 0;
                                    currentArray = null;
                                    arrayStack.clear();
                                }
                            }

                            // ================== String ==================
                        } else if (level.contains("String")) {
                            if (arrayNestingLevel == 0) {

                                // The key test searches the serialized object for the quoted name.
                                // It also matches the name when it appears as a nested key or as a
                                // string value. Values containing "{" or "[" are treated as
                                // structures and never written by this branch.
                                if (currentJson.toString().contains("\"" + lastObjectKey + "\"")
                                        && !currentJson.optString(lastObjectKey).contains("{") && !currentJson.optString(lastObjectKey).contains("[")) {

                                    // 去判斷陣列結束後剩下的位元檢查 有的還要繼續做
                                    boolean doIt = false;
                                    // valueGetCount counts down the fields of the object currently
                                    // entered. While it is positive, even an empty value is
                                    // written, as the type-2 zero command below. Once it reaches
                                    // zero, only non-empty values are written.
                                    if (valueGetCount > 0) {
                                        doIt = true;
                                        valueGetCount--;
                                    } else if (!currentJson.optString(lastObjectKey).equals("")) {
                                        doIt = true;
                                    }
                                    if (doIt) {
                                        if (LibraryActivity.alaDeBugShow) {
                                            LibraryActivity.context.getPackageName();
                                            String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~got  " + lastObjectKey + "_" + key + "_" + jsonKey + "    →   " + currentJson.getString(lastObjectKey);
                                        }

                                        if (!currentJson.optString(lastObjectKey).equals("")) {
                                            if (LibraryActivity.alaDeBugShow) {
                                                LibraryActivity.context.getPackageName();
                                                String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~物件" + (valueGetCount + 1) + "取值    HEX：" + buildField(key, jsonKey, valueType, "0", "0", mc, row, currentJson.getString(lastObjectKey));
                                            }
                                            output += buildField(key, jsonKey, valueType, "0", "0", mc, row, currentJson.getString(lastObjectKey));

                                        } else {
                                            if (LibraryActivity.alaDeBugShow) {
                                                LibraryActivity.context.getPackageName();
                                                String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~物件" + (valueGetCount + 1) + "取值    HEX：" + toTaggedHex("," + key + "," + jsonKey + "," + "2" + "," + "0" + "," + "0" + "," + "0" + ",0");
                                            }

                                            output += toTaggedHex("," + key + "," + jsonKey + "," + "2" + "," + "0" + "," + "0" + "," + "0" + ",128");
                                        }
                                    }

                                    // readField runs for every present key, whether or not a value
                                    // was written.
                                    readField(lastObjectKey, codeTable.get(index), currentJson);
                                }

                            } else if (arrayNestingLevel == 1) {

                                // Only the first element decides whether values are read per
                                // element. An empty currentArray makes getJSONObject(0) throw
                                // JSONException, which ends the whole conversion through the
                                // catch.
                                if (currentArray != null && !currentArray.getJSONObject(0).optString(lastObjectKey).equals("")) {
                                    for (int b = 0; b < currentArray.length(); b++) {
                                        JSONObject j = currentArray.getJSONObject(b);

                                        if (!j.optString(lastObjectKey).equals("")) {
                                            String value = buildField(key, jsonKey, valueType, "0", "0", mc, row, j.getString(lastObjectKey));

                                            // Boolean strings replace the value encoded above with
                                            // a fixed command carrying 1 or 0.
                                            if (j.getString(lastObjectKey).equals("true")) {
                                                value = toTaggedHex("," + key + "," + jsonKey + "," + ("1") + ",0,0,0,0");
                                            } else if (j.getString(lastObjectKey).equals("false")) {
                                                value = toTaggedHex("," + key + "," + jsonKey + "," + ("0") + ",0,0,0,0");
                                            }

                                            if (LibraryActivity.alaDeBugShow) {
                                                LibraryActivity.context.getPackageName();
                                                String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~got  " + lastObjectKey + "_" + key + "_" + jsonKey + "    →   " + j.getString(lastObjectKey) + "   Array next";
                                            }

                                            if (LibraryActivity.alaDeBugShow) {
                                                LibraryActivity.context.getPackageName();
                                                String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~陣列(" + (b + 1) + "/" + currentArray.length() + ")取值    HEX：" + value;
                                            }

                                            putLine(dataList, arrayNestingLevel - 1, value);

                                            readField(lastObjectKey, codeTable.get(index), j);
                                        }
                                    }

                                } else {

                                    // The key sits on the enclosing object rather than in the
                                    // array elements, so the array is finished. interleaveRecord closes
                                    // its line before the value, and all array state is reset.
                                    if (!currentJson.optString(lastObjectKey).equals("")) {
                                        if (LibraryActivity.alaDeBugShow) {
                                            LibraryActivity.context.getPackageName();
                                            String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~got  " + lastObjectKey + "_" + key + "_" + jsonKey + "    →   " + currentJson.getString(lastObjectKey) + "   Array exit ";
                                        }
                                        if (LibraryActivity.alaDeBugShow) {
                                            LibraryActivity.context.getPackageName();
                                            String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~陣列後取值    " + buildField(key, jsonKey, valueType, "0", "0", mc, row, currentJson.getString(lastObjectKey));
                                        }

                                        output += interleaveRecord() + buildField(key, jsonKey, valueType, "0", "0", mc, row, currentJson.getString(lastObjectKey));
                                        readField(lastObjectKey, codeTable.get(index), currentJson);
                                        enableOutput = true;
                                        arrayNestingLevel = 0;
                                        currentArray = null;
                                        arrayStack.clear();

                                    } else {
                                        for (int b = 0; b < currentArray.length(); b++) {
                                            JSONObject j = currentArray.getJSONObject(b);

                                            if (!j.optString(lastObjectKey).equals("")) {
                                                String value = buildField(key, jsonKey, valueType, "0", "0", mc, row, j.getString(lastObjectKey));
                                                if (LibraryActivity.alaDeBugShow) {
                                                    LibraryActivity.context.getPackageName();
                                                    String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~got  " + lastObjectKey + "_" + key + "_" + jsonKey + "    →   " + j.getString(lastObjectKey) + "   Array next";
                                                }
                                                putLine(dataList, arrayNestingLevel - 1, value);

                                                readField(lastObjectKey, codeTable.get(index), j);
                                            }
                                        }
                                    }
                                }
                            } else if (arrayNestingLevel == 2) {

                                if (LibraryActivity.alaDeBugShow) {
                                    LibraryActivity.context.getPackageName();
                                    String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~JSONArrayList  " + arrayStack.size();
                                }

                                // 陣列中的陣列
                                if (arrayStack.size() != 0) {
                                    for (int i = 0; i < arrayStack.size(); i++) {

                                        JSONArray temp2 = arrayStack.get(i);

                                        if (LibraryActivity.alaDeBugShow) {
                                            LibraryActivity.context.getPackageName();
                                            String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~inArraySize  Count：" + temp2.length() + "  Value：" + temp2.getJSONObject(0).length();
                                        }

                                        for (int j = 0; j < temp2.length(); j++) {
                                            JSONObject secondObject = temp2.getJSONObject(j);
                                            if (!secondObject.optString(lastObjectKey).equals("")) {
                                                String value = buildField(key, jsonKey, valueType, "0", "0", mc, row, secondObject.getString(lastObjectKey));
                                                if (LibraryActivity.alaDeBugShow) {
                                                    LibraryActivity.context.getPackageName();
                                                    String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~got  " + lastObjectKey + "_" + key + "_" + jsonKey + "    →   " + secondObject.getString(lastObjectKey);
                                                }

                                                putLine(dataList, arrayNestingLevel - 1, value);

                                                readField(lastObjectKey, codeTable.get(index), secondObject);
                                            }

                                            // 如果當前位址等於 陣列長度
                                            if (j == temp2.length() - 1) {
                                                if (countList.size() <= arrayNestingLevel - 1) {
                                                    countList.add(auxArrayKey + separator + String.valueOf(temp2.getJSONObject(0).length()));
                                                }

                                                //替換 count
                                                putLine(countList, arrayNestingLevel - 1, String.valueOf(temp2.length()));
                                            }
                                        }
                                    }

                                    // 退回上層陣列
                                    countWrite--;
                                    if (countWrite == 0) {
                                        arrayNestingLevel--;

                                        if (LibraryActivity.alaDeBugShow) {
                                            LibraryActivity.context.getPackageName();
                                        }

                                        expandGroup(arrayNestingLevel);

                                        removeItem(countList, arrayNestingLevel);
                                        removeItem(dataList, arrayNestingLevel);

                                        auxArrayKey = "";
                                    }

                                }

                            }

                            // After the 6_26 entry, valueGetCount is forced to 1, so the check
                            // below does not move currentJson back to the parent object.
                            if ((key + "_" + jsonKey).equals("6_26")) {
                                valueGetCount = 1;
                            }
                            // Only one parent is kept in tempObjectFrom. Returning from a child
                            // therefore goes back just one level, to the object that was current
                            // when the child was entered.
                            if (valueGetCount <= 0) {
                                currentJson = tempObjectFrom;
                                valueGetCount = 0;
                            }
                        }
                    }
                    // This check sits outside the enableOutput test, so a 255_255 entry ends the
                    // conversion even when output is disabled. It is inside the else of the skip
                    // test, so it does not fire while skipNextEnd is skipping entries.
                    if (key.equals("255") && jsonKey.equals("255")) {
                        //此時轉換結束
                        if (!output.equals("")) {

                            if (LibraryActivity.alaDeBugShow) {
                                LibraryActivity.context.getPackageName();
                                String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~add Output ：" + output;
                            }

                            linesList.add(output);
                            output = "";
                        }

                        if (LibraryActivity.alaDeBugShow) {
                            LibraryActivity.context.getPackageName();
                            String message = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~轉換完成    HEX ：\n" + hexOutput;
                        }

                        // Lines are appended in the order they were added, with no separator added
                        // here.
                        for (int lineIndex = 0; lineIndex < linesList.size(); lineIndex++) {
                            String t = linesList.get(lineIndex);
                            hexOutput += t;

                            if (LibraryActivity.alaV2LogShow) {
                                // Long lines are taken in chunks of 4000 characters
                                if (t.length() > 4000) {
                                    int end;
                                    // A 9000-character line is taken as 0–4000, 4000–8000 and
                                    // 8000–9000.
                                    for (int start = 0; start < t.length(); start = end) {
                                        end = start + 4000;
                                        if (end < t.length()) {
                                            LibraryActivity.context.getPackageName();
                                            String chunk = t.substring(start, end);
                                        } else {
                                            LibraryActivity.context.getPackageName();
                                            String chunk = t.substring(start, t.length());
                                        }
                                    }
                                } else {
                                    LibraryActivity.context.getPackageName();
                                }
                            }
                        }

                        if (LibraryActivity.alaV2LogShow) {
                            LibraryActivity.context.getPackageName();
                            String lastLine = toTaggedHex(",255,255,255,255,255,255,255");
                        }

                        // The trailer command with seven 255 fields always follows the last line.
                        hexOutput += toTaggedHex(",255,255,255,255,255,255,255");

                        normalizeHex(hexOutput);

                        // Clearing hexOutput lets the next call write a new header.
                        hexOutput = "";
                    }
                }
            }

        } catch (JSONException e) {
            // Only JSONException is caught. Index, number-format and null-unboxing exceptions
            // propagate to the caller.
            e.printStackTrace();
        }
    }

    /**
     * Clears the state of the structure the previous type key left, so the new type key starts
     * with no open array, object or pending output.
     */
    public void resetLevel() {
        arrayState = 0;
        objectState = 0;
        clearOutputs();
    }
}
