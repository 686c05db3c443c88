/*
 * Models one entry of the training program list as a tree of serializable beans. The top level
 * pairs an integer trainingId with a ProgramBean. That bean splits into file metadata
 * (FileProgramInfo), summary settings (TrainingProgramInfo) and an ordered list of edit steps
 * (TrainingProgramEditInfo). Each step can hold normal, gradient, loop and random content lists.
 * The gradient, loop and random blocks in turn hold only NormalContent, the leaf that pairs an
 * intensity format with a value. Every nested type is a non-static inner class with public fields
 * and plain getters and setters, so any object or string part that is never set reads as null.
 */
package com.caltedex.alalib.bean.cloud_run_2000.api_2017_training_progame_get;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Being Serializable matters for the inner classes too. Each inner instance keeps a hidden
 * reference to its enclosing ProgramListBean, and Java serialization writes that enclosing object
 * along with it. Removing this interface would make serializing an inner instance with a set
 * enclosing reference fail with NotSerializableException.
 */
public class ProgramListBean implements Serializable {
    /**
     * An int, so an entry built without it reads 0 rather than null.
     */
    public int trainingId;
    /**
     * The explicit key equals the field name, so it changes nothing now, but it keeps the JSON key
     * "program" even if the Java field is renamed.
     */
    @SerializedName("program")
    public ProgramBean program;

    public ProgramBean getProgram() {
        return this.program;
    }

    public int getTrainingId() {
        return this.trainingId;
    }

    public void setProgram(ProgramBean program) {
        this.program = program;
    }

    public void setTrainingId(int trainingId) {
        this.trainingId = trainingId;
    }

    /**
     * One item of TrainingProgramInfo.dispInfoFormat: a name with its avg and max values, all kept
     * as unparsed text.
     */
    public class DispInfoFormat implements Serializable {
        public String avg;
        public String max;
        public String name;

        public String getAvg() {
            return this.avg;
        }

        public String getMax() {
            return this.max;
        }

        public String getName() {
            return this.name;
        }

        public void setAvg(String avg) {
            this.avg = avg;
        }

        public void setMax(String max) {
            this.max = max;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Summary block of a program. Values such as dispInfoAvgSpeed or resolutionTotalPoint are held
     * as strings, so callers must parse them before any arithmetic and handle null or malformed
     * text.
     */
    public class TrainingProgramInfo implements Serializable {
        public String dispInfoAvgIncline;
        public String dispInfoAvgSpeed;
        public List<DispInfoFormat> dispInfoFormat;
        public String dispInfoMaxIncline;
        public String dispInfoMaxSpeed;
        public String dispInfoTotalMete;
        public String equipment;
        /**
         * This is a list of format strings, whereas NormalContent.intensityFormat is one string
         * per content entry; the two share a name but not a type.
         */
        public List<String> intensityFormat;
        public String resolutionFormat;
        public String resolutionMin;
        public String resolutionTotalPoint;
        public String type;

        public String getDispInfoAvgIncline() {
            return this.dispInfoAvgIncline;
        }

        public String getDispInfoAvgSpeed() {
            return this.dispInfoAvgSpeed;
        }

        public List<DispInfoFormat> getDispInfoFormat() {
            return this.dispInfoFormat;
        }

        public String getDispInfoMaxIncline() {
            return this.dispInfoMaxIncline;
        }

        public String getDispInfoMaxSpeed() {
            return this.dispInfoMaxSpeed;
        }

        public String getDispInfoTotalMete() {
            return this.dispInfoTotalMete;
        }

        public String getEquipment() {
            return this.equipment;
        }

        public List<String> getIntensityFormat() {
            return this.intensityFormat;
        }

        public String getResolutionFormat() {
            return this.resolutionFormat;
        }

        public String getResolutionMin() {
            return this.resolutionMin;
        }

        public String getResolutionTotalPoint() {
            return this.resolutionTotalPoint;
        }

        public String getType() {
            return this.type;
        }

        public void setDispInfoAvgIncline(String dispInfoAvgIncline) {
            this.dispInfoAvgIncline = dispInfoAvgIncline;
        }

        public void setDispInfoAvgSpeed(String dispInfoAvgSpeed) {
            this.dispInfoAvgSpeed = dispInfoAvgSpeed;
        }

        public void setDispInfoFormat(List<DispInfoFormat> dispInfoFormat) {
            this.dispInfoFormat = dispInfoFormat;
        }

        public void setDispInfoMaxIncline(String dispInfoMaxIncline) {
            this.dispInfoMaxIncline = dispInfoMaxIncline;
        }

        public void setDispInfoMaxSpeed(String dispInfoMaxSpeed) {
            this.dispInfoMaxSpeed = dispInfoMaxSpeed;
        }

        public void setDispInfoTotalMete(String dispInfoTotalMete) {
            this.dispInfoTotalMete = dispInfoTotalMete;
        }

        public void setEquipment(String equipment) {
            this.equipment = equipment;
        }

        public void setIntensityFormat(List<String> intensityFormat) {
            this.intensityFormat = intensityFormat;
        }

        public void setResolutionFormat(String resolutionFormat) {
            this.resolutionFormat = resolutionFormat;
        }

        public void setResolutionMin(String resolutionMin) {
            this.resolutionMin = resolutionMin;
        }

        public void setResolutionTotalPoint(String resolutionTotalPoint) {
            this.resolutionTotalPoint = resolutionTotalPoint;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * RandomContent, LoopContent and GradientContent declare the same four fields and accessors
     * but are separate types. A change to one shape must be repeated in the other two, and a value
     * of one cannot be assigned to a variable of another.
     */
    public class RandomContent implements Serializable {
        public String counter;
        public String dispName;
        /**
         * Only NormalContent can sit inside this block, so nesting stops one level below
         * TrainingProgramEditInfo.
         */
        public List<NormalContent> normalContent;
        public String type;

        public String getCounter() {
            return this.counter;
        }

        public String getDispName() {
            return this.dispName;
        }

        public List<NormalContent> getNormalContent() {
            return this.normalContent;
        }

        public String getType() {
            return this.type;
        }

        public void setCounter(String counter) {
            this.counter = counter;
        }

        public void setDispName(String dispName) {
            this.dispName = dispName;
        }

        public void setNormalContent(List<NormalContent> normalContent) {
            this.normalContent = normalContent;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Same shape as RandomContent. Which class a block gets depends on the TrainingProgramEditInfo
     * list that holds it, besides its own type string.
     */
    public class LoopContent implements Serializable {
        public String counter;
        public String dispName;
        public List<NormalContent> normalContent;
        public String type;

        public String getCounter() {
            return this.counter;
        }

        public String getDispName() {
            return this.dispName;
        }

        public List<NormalContent> getNormalContent() {
            return this.normalContent;
        }

        public String getType() {
            return this.type;
        }

        public void setCounter(String counter) {
            this.counter = counter;
        }

        public void setDispName(String dispName) {
            this.dispName = dispName;
        }

        public void setNormalContent(List<NormalContent> normalContent) {
            this.normalContent = normalContent;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Same shape again; these blocks are held in TrainingProgramEditInfo.gradientContent.
     */
    public class GradientContent implements Serializable {
        public String counter;
        public String dispName;
        public List<NormalContent> normalContent;
        public String type;

        public String getCounter() {
            return this.counter;
        }

        public String getDispName() {
            return this.dispName;
        }

        public List<NormalContent> getNormalContent() {
            return this.normalContent;
        }

        public String getType() {
            return this.type;
        }

        public void setCounter(String counter) {
            this.counter = counter;
        }

        public void setDispName(String dispName) {
            this.dispName = dispName;
        }

        public void setNormalContent(List<NormalContent> normalContent) {
            this.normalContent = normalContent;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * File metadata for a program. Its accessors use a lowercase letter right after get or set,
     * which bean tools expecting camel case will not map to these fields.
     */
    public class FileProgramInfo implements Serializable {
        public String alaFormatVersionName;
        public String author;
        public String company;
        public String createFrom;
        public String editFileDate;
        public String exampleFormat;
        public String fileNote;
        public String type;
        public String version;
        public String dispName;
        public String fileId;
        /**
         * Dates and time zones stay raw strings; nothing here parses them or checks that they
         * agree.
         */
        public String creationDate;
        public String createUtcZone;
        public String creationTimeZone;
        /**
         * The only int in this class, so it reads 0 when never set, while the string fields read
         * null.
         */
        public int attribute;

        public String getalaFormatVersionName() {
            return this.alaFormatVersionName;
        }

        public String getauthor() {
            return this.author;
        }

        public String getcompany() {
            return this.company;
        }

        public String getcreateFrom() {
            return this.createFrom;
        }

        public String getcreateUtcZone() {
            return this.createUtcZone;
        }

        public String getcreationDate() {
            return this.creationDate;
        }

        public String getcreationTimeZone() {
            return this.creationTimeZone;
        }

        public String getdispName() {
            return this.dispName;
        }

        public String geteditFileDate() {
            return this.editFileDate;
        }

        public String getexampleFormat() {
            return this.exampleFormat;
        }

        /**
         * The method name spells fileID but the field is fileId. Gson binds by field, so under its
         * default naming the JSON key follows fileId and not the method.
         */
        public String getfileID() {
            return this.fileId;
        }

        public String getfileNote() {
            return this.fileNote;
        }

        public String gettype() {
            return this.type;
        }

        public String getversion() {
            return this.version;
        }

        public int getattribute(){
            return this.attribute;
        }
        public void setalaFormatVersionName(String alaFormatVersionName) {
            this.alaFormatVersionName = alaFormatVersionName;
        }

        public void setauthor(String author) {
            this.author = author;
        }

        public void setcompany(String company) {
            this.company = company;
        }

        public void setcreateFrom(String createFrom) {
            this.createFrom = createFrom;
        }

        public void setcreateUtcZone(String createUtcZone) {
            this.createUtcZone = createUtcZone;
        }

        public void setcreationDate(String creationDate) {
            this.creationDate = creationDate;
        }

        public void setcreationTimeZone(String creationTimeZone) {
            this.creationTimeZone = creationTimeZone;
        }

        public void setdispName(String dispName) {
            this.dispName = dispName;
        }

        public void seteditFileDate(String editFileDate) {
            this.editFileDate = editFileDate;
        }

        public void setexampleFormat(String exampleFormat) {
            this.exampleFormat = exampleFormat;
        }

        public void setfileID(String fileId) {
            this.fileId = fileId;
        }

        public void setfileNote(String fileNote) {
            this.fileNote = fileNote;
        }

        public void settype(String type) {
            this.type = type;
        }

        public void setversion(String version) {
            this.version = version;
        }

        public void setattribute(int attribute) {
            this.attribute = attribute;
        }
    }

    /**
     * Root of a program's content, reached through ProgramListBean.program. Because it is an inner
     * class, code outside ProgramListBean must create it with the form listBean.new ProgramBean(),
     * which ties it to that entry.
     */
    public class ProgramBean implements Serializable {
        public FileProgramInfo fileInfo;
        /**
         * The list keeps the order it is given; no code here sorts it or checks for duplicate
         * steps.
         */
        public List<TrainingProgramEditInfo> trainingProgramEditInfo;
        public TrainingProgramInfo trainingProgramInfo;

        public FileProgramInfo getFileInfo() {
            return this.fileInfo;
        }

        public List<TrainingProgramEditInfo> getTrainingProgramEditInfo() {
            return this.trainingProgramEditInfo;
        }

        public TrainingProgramInfo getTrainingProgramInfo() {
            return this.trainingProgramInfo;
        }

        public void setFileInfo(FileProgramInfo fileInfo) {
            this.fileInfo = fileInfo;
        }

        public void setTrainingProgramEditInfo(List<TrainingProgramEditInfo> trainingProgramEditInfo) {
            this.trainingProgramEditInfo = trainingProgramEditInfo;
        }

        public void setTrainingProgramInfo(TrainingProgramInfo trainingProgramInfo) {
            this.trainingProgramInfo = trainingProgramInfo;
        }
    }

    /**
     * Leaf of the content tree, used directly by TrainingProgramEditInfo and inside all three
     * block types.
     */
    public class NormalContent implements Serializable {
        public String intensityFormat;
        /**
         * Kept as text like the rest, so any numeric use needs parsing and a guard for null.
         */
        public String intensityValue;

        public String getIntensityFormat() {
            return this.intensityFormat;
        }

        public String getIntensityValue() {
            return this.intensityValue;
        }

        public void setIntensityFormat(String intensityFormat) {
            this.intensityFormat = intensityFormat;
        }

        public void setIntensityValue(String intensityValue) {
            this.intensityValue = intensityValue;
        }
    }

    /**
     * One step in ProgramBean.trainingProgramEditInfo. It may carry all four content lists at
     * once, and nothing here ties the type string to which list is filled, so readers must check
     * each list for null before use.
     */
    public class TrainingProgramEditInfo implements Serializable {
        public String counter;
        public String dispName;
        public List<GradientContent> gradientContent;
        public List<LoopContent> loopContent;
        public List<NormalContent> normalContent;
        public List<RandomContent> randomContent;
        public String type;


        public String getCounter() {
            return this.counter;
        }

        public String getDispName() {
            return this.dispName;
        }

        public List<GradientContent> getGradientContent() {
            return this.gradientContent;
        }

        public List<LoopContent> getLoopContent() {
            return this.loopContent;
        }

        public List<NormalContent> getNormalContent() {
            return this.normalContent;
        }

        public List<RandomContent> getRandomContent() {
            return this.randomContent;
        }

        /**
         * The type is free text; no constant or check in this class limits its values.
         */
        public String getType() {
            return this.type;
        }

        public void setCounter(String counter) {
            this.counter = counter;
        }

        public void setDispName(String dispName) {
            this.dispName = dispName;
        }

        public void setGradientContent(List<GradientContent> gradientContent) {
            this.gradientContent = gradientContent;
        }

        public void setLoopContent(List<LoopContent> loopContent) {
            this.loopContent = loopContent;
        }

        public void setNormalContent(List<NormalContent> normalContent) {
            this.normalContent = normalContent;
        }

        public void setRandomContent(List<RandomContent> randomContent) {
            this.randomContent = randomContent;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
