/*
 * Models one program entry: a programId and a ProgramBean that pairs a TrainingProgramInfo summary
 * with a list of TrainingProgramEditInfo entries. Each edit entry has a counter, dispName and type
 * plus four lists: gradient, loop and random content, and plain NormalContent. GradientContent,
 * LoopContent and RandomContent share the same four fields and each holds its own NormalContent
 * list, so NormalContent, a pair of intensity strings, is the leaf of the tree. All nested types
 * are non-static inner classes implementing Serializable, so each instance is tied to an enclosing
 * PlanProgramListBean.
 */
package com.caltedex.alalib.bean.training_plan.api_2025_get_training_plan_program;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PlanProgramListBean implements Serializable {

   /**
    * This int id defaults to 0 when its key is missing from the JSON.
    */
   public int programId;

   /**
    * The annotation value equals the field name, so the JSON key stays program.
    */
   @SerializedName("program")
   public ProgramBean program;

   public ProgramBean getProgram() {
      return program;
   }

   public void setProgram(ProgramBean data) {
      this.program = data;
   }

   public int getProgramId() {
      return programId;
   }
   public void setProgramId(int data)  {
      this.programId = data;
   }

   /**
    * Either member may be null when its key is absent; trainingProgramEditInfo keeps the element
    * order of the JSON array.
    */
   public class ProgramBean implements Serializable {
      public List<TrainingProgramEditInfo> trainingProgramEditInfo ;
      public TrainingProgramInfo trainingProgramInfo;

      public List<TrainingProgramEditInfo> getTrainingProgramEditInfo() {
         return trainingProgramEditInfo;
      }

      public void setTrainingProgramEditInfo(List<TrainingProgramEditInfo> data) {
         this.trainingProgramEditInfo = data;
      }

      public TrainingProgramInfo getTrainingProgramInfo() {
         return trainingProgramInfo;
      }

      public void setTrainingProgramInfo(TrainingProgramInfo data) {
         this.trainingProgramInfo = data;
      }
   }

   /**
    * Leaf pair of strings; a caller that needs a number must parse them and handle null or
    * non-numeric text.
    */
   public class NormalContent implements Serializable {
      public String intensityFormat;
      public String intensityValue;

      public String getIntensityFormat() {
         return intensityFormat;
      }

      public void setIntensityFormat(String data) {
         this.intensityFormat = data;
      }

      public String getIntensityValue() {
         return intensityValue;
      }

      public void setIntensityValue(String data) {
         this.intensityValue = data;
      }

   }

   /**
    * Has the same shape as LoopContent and GradientContent. The three share no base type, so code
    * handling them must treat each class on its own or copy the fields across.
    */
   public class RandomContent implements Serializable {
      /**
       * counter is a String, not an int, here and in the other two content classes.
       */
      public String counter;
      public String dispName;
      /**
       * This nested list is one level below the NormalContent list held directly by
       * TrainingProgramEditInfo.
       */
      public List<NormalContent> normalContent;
      public String type;

      public String getCounter() {
         return counter;
      }

      public void setCounter(String data) {
         this.counter = data;
      }

      public String getDispName() {
         return dispName;
      }

      public void setDispName(String data) {
         this.dispName = data;
      }

      public List<NormalContent> getNormalContent() {
         return normalContent;
      }

      public void setNormalContent(List<NormalContent> data) {
         this.normalContent = data;
      }

      public String getType() {
         return type;
      }
      public void setType(String data) {
         this.type = data;
      }
   }

   /**
    * A named group with its own NormalContent list; type and counter are free text, and nothing
    * here validates them.
    */
   public class LoopContent implements Serializable {
      public String counter;
      public String dispName;
      public List<NormalContent> normalContent;
      public String type;

      public String getCounter() {
         return counter;
      }

      public void setCounter(String data) {
         this.counter = data;
      }

      public String getDispName() {
         return dispName;
      }

      public void setDispName(String data) {
         this.dispName = data;
      }

      public List<NormalContent> getNormalContent() {
         return normalContent;
      }

      public void setNormalContent(List<NormalContent> data) {
         this.normalContent = data;
      }

      public String getType() {
         return type;
      }
      public void setType(String data) {
         this.type = data;
      }
   }

   /**
    * The third class with the same four fields; changing one of the three shapes leaves the other
    * two as they are.
    */
   public class GradientContent implements Serializable {
      public String counter;
      public String dispName;
      public List<NormalContent> normalContent;
      public String type;

      public String getCounter() {
         return counter;
      }

      public void setCounter(String data) {
         this.counter = data;
      }

      public String getDispName() {
         return dispName;
      }

      public void setDispName(String data) {
         this.dispName = data;
      }

      public List<NormalContent> getNormalContent() {
         return normalContent;
      }

      public void setNormalContent(List<NormalContent> data) {
         this.normalContent = data;
      }

      public String getType() {
         return type;
      }
      public void setType(String data) {
         this.type = data;
      }
   }
   /**
    * One named display row, with max and avg held as strings; TrainingProgramInfo keeps a list of
    * these next to its separate dispInfo fields.
    */
   public class DispInfoFormat implements Serializable {
      public String max;
      public String avg;
      public String name;

      public String getMax() {
         return max;
      }

      public void setMax(String data) {
         this.max = data;
      }

      public String getAvg() {
         return avg;
      }

      public void setAvg(String data) {
         this.avg = data;
      }

      public String getName() {
         return name;
      }
      public void setName(String data) {
         this.name = data;
      }
   }

   /**
    * Program summary. The speed, incline and distance figures are Strings while intensity is an
    * int, so values must be parsed before any arithmetic; equipment is a String here but an int in
    * PlanListBean.TrainingPlanInfo.
    */
   public class TrainingProgramInfo implements Serializable {
      public String type;
      /**
       * A list of name, max and avg rows, as opposed to the single-valued dispInfo strings below.
       */
      public List<DispInfoFormat> dispInfoFormat ;
      public String resolutionFormat;
      public String equipment;
      public String dispInfoMaxIncline;
      public String resolutionTotalPoint;
      public String dispInfoAvgIncline;
      public String dispInfoMaxSpeed;
      public String dispInfoTotalMete;
      public String dispInfoAvgSpeed;
      public String resolutionMin;
      /**
       * This is the only primitive field, so it reads 0 rather than null when its key is missing.
       */
      public int intensity;
      /**
       * A list of strings, unlike the single intensityFormat string in NormalContent.
       */
      public List<String> intensityFormat;

      public String getType() {
         return type;
      }

      public void setType(String data) {
         this.type = data;
      }

      public List<DispInfoFormat> getDispInfoFormat() {
         return dispInfoFormat;
      }

      public void setDispInfoFormat(List<DispInfoFormat> data) {
         this.dispInfoFormat = data;
      }

      public String getResolutionFormat() {
         return resolutionFormat;
      }

      public void setResolutionFormat(String data) {
         this.resolutionFormat = data;
      }

      public String getEquipment() {
         return equipment;
      }

      public void setEquipment(String data) {
         this.equipment = data;
      }

      public String getDispInfoMaxIncline() {
         return dispInfoMaxIncline;
      }

      public void setDispInfoMaxIncline(String data) {
         this.dispInfoMaxIncline = data;
      }

      public String getResolutionTotalPoint() {
         return resolutionTotalPoint;
      }

      public void setResolutionTotalPoint(String data) {
         this.resolutionTotalPoint = data;
      }

      public String getDispInfoAvgIncline() {
         return dispInfoAvgIncline;
      }

      public void setDispInfoAvgIncline(String data) {
         this.dispInfoAvgIncline = data;
      }

      public String getDispInfoMaxSpeed() {
         return dispInfoMaxSpeed;
      }

      public void setDispInfoMaxSpeed(String data) {
         this.dispInfoMaxSpeed = data;
      }

      public String getDispInfoTotalMete() {
         return dispInfoTotalMete;
      }

      public void setDispInfoTotalMete(String data) {
         this.dispInfoTotalMete = data;
      }

      public String getDispInfoAvgSpeed() {
         return dispInfoAvgSpeed;
      }

      public void setDispInfoAvgSpeed(String data) {
         this.dispInfoAvgSpeed = data;
      }

      public String getResolutionMin() {
         return resolutionMin;
      }

      public void setResolutionMin(String data) {
         this.resolutionMin = data;
      }

      public int getIntensity() {
         return intensity;
      }

      public void setIntensity(int data) {
         this.intensity = data;
      }

      public List<String> getIntensityFormat() {
         return intensityFormat;
      }

      public void setIntensityFormat(List<String> data) {
         this.intensityFormat = data;
      }

   }


   /**
    * One edit entry. Its four content lists may each be present or null on their own, since
    * nothing here requires that only one is filled.
    */
   public class TrainingProgramEditInfo implements Serializable {
      /**
       * counter and type are Strings, matching the same fields in the three content classes.
       */
      public String counter;
      public List<GradientContent> gradientContent;
      public List<LoopContent> loopContent;
      public List<NormalContent> normalContent;
      public List<RandomContent> randomContent;
      public String dispName;
      public String type;

      public String getCounter() {
         return counter;
      }

      public void setCounter(String data) {
         this.counter = data;
      }

      public List<GradientContent> getGradientContent() {
         return gradientContent;
      }

      public void setGradientContent(List<GradientContent> data) {
         this.gradientContent = data;
      }

      public List<LoopContent> getLoopContent() {
         return loopContent;
      }

      public void setLoopContent(List<LoopContent> data) {
         this.loopContent = data;
      }

      /**
       * This list sits directly on the entry, while the gradient, loop and random classes each
       * hold their own NormalContent list one level down.
       */
      public List<NormalContent> getNormalContent() {
         return normalContent;
      }

      public void setNormalContent(List<NormalContent> data) {
         this.normalContent = data;
      }

      public List<RandomContent> getRandomContent() {
         return randomContent;
      }

      public void setRandomContent(List<RandomContent> data) {
         this.randomContent = data;
      }

      public String getDispName() {
         return dispName;
      }

      public void setDispName(String data) {
         this.dispName = data;
      }

      public String getType() {
         return type;
      }

      public void setType(String data) {
         this.type = data;
      }
   }
}
