/*
 * Maps signal strength to an integer level, either from a percentage on a 0-4 scale or from dBm on
 * a 0-5 scale.
 */
package app.download;

// 신호 레벨 계산 유틸리티
public class SignalLevelMapper {
    public int levelFromPercent(int p) {
        if (p >= 100) return 4;
        if (p >= 95) return 3;
        if (p >= 85) return 2;
        if (p >= 75) return 1;
        return 0;
    }

    /**
     * Bounds are exclusive: -60 gives 4, -65 gives 4, and -110 or lower gives 0.
     */
    public int levelFromDbm(int dbm) {
        if (dbm > -60) return 5;
        if (dbm > -70) return 4;
        if (dbm > -80) return 3;
        if (dbm > -90) return 2;
        if (dbm > -110) return 1;
        return 0;
    }
}
