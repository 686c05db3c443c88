/*
 * Holds one race entry from a race list, with every race value kept as a public string. Two
 * constructors differ in their starting state. The no-argument one leaves the race strings null.
 * The string-argument one blanks them to "" only when given "". In every case official starts at
 * "0" and isSelect at false.
 */
package com.caltedex.alalib.bean.cloud_run_2000.api_2002_get_race_list;

public class RaceListBean {
    public String raceIndex;
    public String raceHost;
    public String raceType, raceMap, raceMapID, raceTotalIncline, raceTotalDistance, raceMans, raceLap, raceStatus, racePassword, raceName, raceManPermission;
    /**
     * The field initializer already sets "0", so official holds "0" after either constructor, even
     * when the string-argument constructor skips its reset branch.
     */
    public String official = "0";
    public String schedTimestamp;
    /**
     * Starts false and is read through isSelect() and written through setSelect().
     */
    public boolean isSelect = false;

    /**
     * Only repeats the field initializers; all race strings, including schedTimestamp, stay null
     * until set.
     */
    public RaceListBean() {
        this.official = "0";
        this.isSelect = false;
    }

    /**
     * Only the exact empty string triggers the reset. For example, new RaceListBean("x") leaves
     * every race string null while official is still "0". A null argument throws
     * NullPointerException at equals, because the call is made on the argument itself.
     */
    public RaceListBean(String clear) {
        if (clear.equals("")) {
            raceIndex = "";
            raceHost = "";
            raceType = "";
            raceMap = "";
            raceMapID = "";
            raceTotalIncline = "";
            raceTotalDistance = "";
            raceMans = "";
            raceLap = "";
            raceStatus = "";
            racePassword = "";
            raceName = "";
            raceManPermission = "";
            schedTimestamp = "";
            official = "0";
            isSelect = false;
        }
    }

    public String getOfficial() {
        return official;
    }

    public String getRaceHost() {
        return raceHost;
    }

    public String getRaceIndex() {
        return raceIndex;
    }

    public String getRaceLap() {
        return raceLap;
    }

    public String getRaceManPermission() {
        return raceManPermission;
    }

    public String getRaceMans() {
        return raceMans;
    }

    public String getRaceMap() {
        return raceMap;
    }

    public String getRaceMapID() {
        return raceMapID;
    }

    public String getRaceName() {
        return raceName;
    }

    public String getRacePassword() {
        return racePassword;
    }

    public String getRaceStatus() {
        return raceStatus;
    }

    public String getRaceTotalDistance() {
        return raceTotalDistance;
    }

    public String getRaceTotalIncline() {
        return raceTotalIncline;
    }

    public String getRaceType() {
        return raceType;
    }

    public String getSchedTimestamp() {
        return schedTimestamp;
    }

    /**
     * The method shares its name with the boolean field, which Java allows because fields and
     * methods live in separate namespaces.
     */
    public boolean isSelect() { return isSelect; }

    public void setOfficial(String official) {
        this.official = official;
    }

    public void setRaceHost(String raceHost) {
        this.raceHost = raceHost;
    }

    public void setRaceIndex(String raceIndex) {
        this.raceIndex = raceIndex;
    }

    public void setRaceLap(String raceLap) {
        this.raceLap = raceLap;
    }

    public void setRaceManPermission(String raceManPermission) {
        this.raceManPermission = raceManPermission;
    }

    public void setRaceMans(String raceMans) {
        this.raceMans = raceMans;
    }

    public void setRaceMap(String raceMap) {
        this.raceMap = raceMap;
    }

    public void setRaceMapID(String raceMapID) {
        this.raceMapID = raceMapID;
    }

    public void setRaceName(String raceName) {
        this.raceName = raceName;
    }

    public void setRacePassword(String racePassword) {
        this.racePassword = racePassword;
    }

    public void setRaceStatus(String raceStatus) {
        this.raceStatus = raceStatus;
    }

    public void setRaceTotalDistance(String raceTotalDistance) {
        this.raceTotalDistance = raceTotalDistance;
    }

    public void setRaceTotalIncline(String raceTotalIncline) {
        this.raceTotalIncline = raceTotalIncline;
    }

    public void setRaceType(String raceType) {
        this.raceType = raceType;
    }

    public void setSchedTimestamp(String schedTimestamp) {
        this.schedTimestamp = schedTimestamp;
    }

    /**
     * Stores the flag as given; nothing else in the class reads or changes it.
     */
    public void setSelect(boolean select) {
        this.isSelect = select;
    }
}
