/*
 * Maps an integer muscle code to its group code, a group icon string resource and a localized
 * name. Group codes are multiples of 0x10 and each group's muscles take the codes just above it.
 * getMuscleGroup and getMuscleIcon work by range, so any code inside a group's span gives that
 * group's result. getMuscleName works only on exact listed codes and needs a Context to read the
 * string.
 */
package app.config;

import pack.ala.ala_connect.R;
import android.content.Context;


public class MuscleGroups {

    //Muscle codes; each group covers the 16 codes starting at its group code.
	public static final int bicepsInside = 0x10;
	public static final int triceps = 0x20;
	public static final int pectorals = 0x30;
	/**
	 * Muscles within a group count up from the group code: 0x31 to 0x35 belong to pectorals at
	 * 0x30.
	 */
	public static final int pectoralisUpper = 0x31;
	public static final int pectoralisLower = 0x32;
	public static final int pectoralsInside = 0x33;
	public static final int pectoralsOutside = 0x34;
	public static final int frontSerratus = 0x35;
	public static final int shoulderMuscle = 0x40;
	public static final int deltoid = 0x41;
	public static final int deltoidAnterior = 0x42;
	public static final int deltoidLateral = 0x43;
	public static final int deltoidPosterior = 0x44;
	public static final int trapezius = 0x45;
	public static final int backMuscle = 0x50;
	public static final int latissimusDorsi = 0x51;
	public static final int erectorSpinae = 0x52;
	public static final int abdominal = 0x60;
	public static final int rectusAbdominis = 0x61;
	public static final int rectusAbdominisUpper = 0x62;
	public static final int rectusAbdominisLower = 0x63;
	public static final int abdominisOblique = 0x64;
	public static final int legMuscle = 0x70;
	public static final int hipMuscle = 0x71;
	public static final int quadricepsFemoris = 0x72;
	public static final int hamstrings = 0x73;
	public static final int ankleFlexor = 0x74;
	public static final int gastrocnemius = 0x75;
	/**
	 * This is the highest group, and both range methods test it first, so every code from 0x80
	 * upward, not just sixteen, lands in this group.
	 */
	public static final int wristFlexor = 0x80;

	/**
	 * The thresholds are tested from highest to lowest, so the first one passed is the largest
	 * group code not above the input. For 0x63, the checks against 0x80 and 0x70 fail and the
	 * check against 0x60 passes, so it returns 0x60. For inputs 0x10 to 0x8F this equals clearing
	 * the low four bits. Inputs from 0x80 up give 0x80, and inputs below 0x10, negatives included,
	 * give 0.
	 */
	public static int getMuscleGroup(int muscleCode) {
		return  ( muscleCode >= wristFlexor	? 0x80			:	//0x80
				  muscleCode >= legMuscle   ? 0x70			:	//0x70
				  muscleCode >= abdominal   ? 0x60 			:	//0x60
				  muscleCode >= backMuscle  ? 0x50			:	//0x50
				  muscleCode >= shoulderMuscle	? 0x40		:	//0x40
				  muscleCode >= pectorals  ? 0x30			:	//0x30
				  muscleCode >= triceps ? 0x20				:	//0x20
				  muscleCode >= bicepsInside ? 0x10 		:	//0x10
				  0);
	}

	/**
	 * Uses the same descending chain but returns a string resource id, and the final branch is the
	 * 0x10 icon. A code below 0x10, which getMuscleGroup maps to 0, still gets the biceps icon
	 * here.
	 */
	public static int getMuscleIcon(int muscleCode) {
		return (muscleCode >= wristFlexor ? R.string.ic_p2_095_muscle_128 :
				muscleCode >= legMuscle ? R.string.ic_p2_094_muscle_112 :
				muscleCode >= abdominal ? R.string.ic_p2_093_muscle_96 :
				muscleCode >= backMuscle ? R.string.ic_p2_092_muscle_80 :
				muscleCode >= shoulderMuscle ? R.string.ic_p2_091_muscle_64 :
				muscleCode >= pectorals ? R.string.ic_p2_090_muscle_48 :
				muscleCode >= triceps ? R.string.ic_p2_089_muscle_32 :
				R.string.ic_p2_088_muscle_16);
	}
	    //Refer to text resource strings.
		public static String getMuscleName(int muscleCode, Context context) {
		// 0 marks "no match", because Android never hands out 0 as a resource id.
		int singularResId = 0;
		// Matching is exact, unlike the range checks above, so an unlisted code such as 0x36 or
		// 0x11 matches no case and leaves singularResId at 0.
		switch(muscleCode) {
			case bicepsInside: singularResId = R.string.universal_muscleName_bicepsInside; break;
			case triceps    : singularResId = R.string.universal_muscleName_triceps; break;
			case pectorals  : singularResId = R.string.universal_muscleName_pectoralsMuscle; break;
			case pectoralisUpper  : singularResId = R.string.universal_muscleName_pectoralisUpper; break;
			case pectoralisLower  : singularResId = R.string.universal_muscleName_pectoralisLower; break;
			case pectoralsInside  : singularResId = R.string.universal_muscleName_pectoralsInside; break;
			case pectoralsOutside  : singularResId = R.string.universal_muscleName_pectoralsOutside; break;
			case frontSerratus  : singularResId = R.string.universal_muscleName_frontSerratus; break;
			case shoulderMuscle: singularResId = R.string.universal_muscleName_shoulderMuscle; break;
			case deltoid    : singularResId = R.string.universal_muscleName_deltoidMuscle; break;
			case deltoidAnterior    : singularResId = R.string.universal_muscleName_deltoidAnterior; break;
			case deltoidLateral    : singularResId = R.string.universal_muscleName_deltoidLateral; break;
			case deltoidPosterior    : singularResId = R.string.universal_muscleName_deltoidPosterior; break;
			case trapezius    : singularResId = R.string.universal_muscleName_trapezius; break;
			case backMuscle : singularResId = R.string.universal_muscleName_backMuscle; break;
			case latissimusDorsi : singularResId = R.string.universal_muscleName_latissimusDorsi; break;
			case erectorSpinae : singularResId = R.string.universal_muscleName_erectorSpinae; break;
			case abdominal  : singularResId = R.string.universal_muscleName_abdominalMuscle; break;
			case rectusAbdominis  : singularResId = R.string.universal_muscleName_rectusAbdominis; break;
			case rectusAbdominisUpper  : singularResId = R.string.universal_muscleName_rectusAbdominisUpper; break;
			case rectusAbdominisLower  : singularResId = R.string.universal_muscleName_rectusAbdominisLower; break;
			case abdominisOblique  : singularResId = R.string.universal_muscleName_abdominisOblique; break;
			case legMuscle  : singularResId = R.string.universal_muscleName_legMuscle; break;
			case hipMuscle  : singularResId = R.string.universal_muscleName_hipMuscle; break;
			case quadricepsFemoris  : singularResId = R.string.universal_muscleName_quadricepsFemoris; break;
			case hamstrings  : singularResId = R.string.universal_muscleName_hamstrings; break;
			case ankleFlexor  : singularResId = R.string.universal_muscleName_ankleFlexor; break;
			case gastrocnemius  : singularResId = R.string.universal_muscleName_gastrocnemius; break;
			case wristFlexor  : singularResId = R.string.universal_muscleName_wristFlexor; break;
		}
		// An unknown code returns an empty string and never touches context, so it cannot fail
		// even with a null Context. A known code needs a non-null Context.
		return singularResId != 0 ? context.getString(singularResId) : "";
		}
}
