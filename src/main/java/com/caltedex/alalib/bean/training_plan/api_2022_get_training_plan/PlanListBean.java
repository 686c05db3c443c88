/*
 * Describes one entry of the plan list: the user's recorded distance and time, the plan's id, type
 * and planPublic value, an AssignPlanTime and a nested PlanBean. PlanBean groups a FileInfo, a
 * TrainingPlanInfo summary and the daily and weekly detail lists, so a reader walks from
 * PlanListBean to PlanBean and then to DailyDetail or WeeklyDetail. All nested types are
 * non-static inner classes, so each instance is tied to an enclosing PlanListBean and, outside
 * Gson, is built as outer.new PlanBean(). Every class implements Serializable, so Java
 * serialization writes the whole tree, enclosing instances included.
 */
package com.caltedex.alalib.bean.training_plan.api_2022_get_training_plan;

import com.caltedex.alalib.bean.file.FileInfo;
import com.caltedex.alalib.bean.training_plan.training_plan_assign.AssignPlanTime;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PlanListBean implements Serializable {

   /**
    * These are integer totals recorded for the user on this plan; this class does not fix their
    * units.
    */
   public int userRecordDistance;
   public int userRecordTime;
   /**
    * This is the top-level id; TrainingPlanInfo.planID is a separate field, and nothing here keeps
    * the two in step.
    */
   public int planId;
   public int planType;
   public int  planPublic;

   /**
    * The annotation value equals the field name, so the JSON key is plan either way.
    */
   @SerializedName("plan")
   public PlanBean plan;
   /**
    * This field has no annotation, so Gson maps it to the key planTime; its only setter is the
    * setPlan overload below.
    */
   public AssignPlanTime planTime;

   public PlanBean getPlan() {
      return plan;
   }

   public void setPlan(PlanBean data) {
      this.plan = data;
   }
   public AssignPlanTime getPlanTime() {
      return planTime;
   }

   // Overload of setPlan that stores the plan time
   public void setPlan(AssignPlanTime data) {
      this.planTime = data;
   }

   public int getUserRecordDistance() {
      return userRecordDistance;
   }
   public void setUserRecordDistance(int data) {
      this.userRecordDistance = data;
   }

   public int getUserRecordTime() {
      return userRecordTime;
   }
   public void setUserRecordTime(int data) {
      this.userRecordTime = data;
   }

   public int getPlanId() {
      return planId;
   }
   public void setPlanId(int data)  {
      this.planId = data;
   }
   public int getPlanType() {
      return planType;
   }
   public void setPlanType(int data)  {
      this.planType = data;
   }
   public int getPlanPublic() {
      return planPublic;
   }
   public void setPlanPublic(int data) {
      this.planPublic = data;
   }

   /**
    * Holds the plan body; dailyDetail and weeklyDetail stay null when their keys are absent from
    * the JSON, so callers must check them before iterating.
    */
   public class PlanBean implements Serializable {
      public FileInfo fileInfo;
      public List<DailyDetail> dailyDetail ;
      public TrainingPlanInfo trainingPlanInfo;
      public List<WeeklyDetail> weeklyDetail;

      public List<DailyDetail> getDailyDetail() {
         return dailyDetail;
      }

      public void setDailyDetail(List<DailyDetail> data) {
         this.dailyDetail = data;
      }
      public FileInfo getFileInfo() {
         return fileInfo;
      }

      public void setFileInfo(FileInfo data) {
         this.fileInfo = data;
      }

      public TrainingPlanInfo getTrainingPlanInfo() {
         return trainingPlanInfo;
      }

      public void setTrainingPlanInfo(TrainingPlanInfo data) {
         this.trainingPlanInfo = data;
      }

      public List<WeeklyDetail> getWeeklyDetail() {
         return weeklyDetail;
      }

      public void setWeeklyDetail(List<WeeklyDetail> data) {
         this.weeklyDetail = data;
      }
   }

   /**
    * Summary of the plan. Its accessors use lowercase names such as gettitle, so JavaBeans tooling
    * that expects getTitle does not see them as properties; Gson reads the fields directly and is
    * unaffected.
    */
   public class TrainingPlanInfo implements Serializable {
      public String base;
      /**
       * planID, with a capital ID, is a different field from PlanListBean.planId.
       */
      public int planID;
      public String title;
      public String intro;
      public int totalDays;
      public int totalTime;
      /**
       * totalDistance is the only float here; the other totals are int.
       */
      public float totalDistance;
      /**
       * equipment is an int here but a String in PlanProgramListBean.TrainingProgramInfo.
       */
      public int equipment;
      public int trends;
      public int intensity;
      /**
       * Its List<Integer> type matches GetTrainingPlanProgramRequest.programId.
       */
      public List<Integer> allProgramId;
      public String getbase() {
         return base;
      }

      public void setbase(String data) {
         this.base = data;
      }

      public int getplanID() {
         return planID;
      }

      public void setplanID(int data) {
         this.planID = data;
      }

      public String gettitle() {
         return title;
      }

      public void settitle(String data) {
         this.title = data;
      }

      public String getintro() {
         return intro;
      }

      public void setintro(String data) {
         this.intro = data;
      }

      public int gettotalDays() {
         return totalDays;
      }

      public void settotalDays(int data) {
         this.totalDays = data;
      }

      public int gettotalTime() {
         return totalTime;
      }

      public void settotalTime(int data) {
         this.totalTime = data;
      }

      public float gettotalDistance() {
         return totalDistance;
      }

      public void settotalDistance(float data) {
         this.totalDistance = data;
      }

      public int getequipment() {
         return equipment;
      }

      public void setequipment(int data) {
         this.equipment = data;
      }

      public int gettrends() {
         return trends;
      }

      public void settrends(int data) {
         this.trends = data;
      }

      public int getintensity() {
         return intensity;
      }

      public void setintensity(int data) {
         this.intensity = data;
      }

      public List<Integer> getallProgramId() {
         return allProgramId;
      }

      public void setallProgramId(List<Integer> data) {
         this.allProgramId = data;
      }
   }

   /**
    * Describes one week by its int number, with a name and intro text.
    */
   public class WeeklyDetail implements Serializable {
      public String name;
      public int week;
      public String intro;

      public String getName() {
         return name;
      }

      public void setName(String data) {
         this.name = data;
      }

      public int getweek() {
         return week;
      }

      public void setweek(int data) {
         this.week = data;
      }

      public String getIntro() {
         return intro;
      }

      public void setIntro(String data) {
         this.intro = data;
      }
   }

   /**
    * One entry of dailyDetail, tying a day number to a programId and its display fields; this
    * intensity is per day and separate from TrainingPlanInfo.intensity.
    */
   public class DailyDetail implements Serializable {
      public int programId;
      /**
       * day is a plain int, and nothing here checks it against TrainingPlanInfo.totalDays.
       */
      public int day;
      public String displayName;
      public int programChart;
      public String fileNote;
      public int intensity;

      public int getProgramId() {
         return programId;
      }

      public void setProgramId(int data) {
         this.programId = data;
      }

      public int getday() {
         return day;
      }

      public void setday(int data) {
         this.day = data;
      }

      public String getdisplayName() {
         return displayName;
      }

      public void setdisplayName(String data) {
         this.displayName = data;
      }

      public int getprogramChart() {
         return programChart;
      }

      public void setprogramChart(int data) {
         this.programChart = data;
      }

      public String getfileNote() {
         return fileNote;
      }

      public void setfileNote(String data) {
         this.fileNote = data;
      }

      public int getintensity() {
         return intensity;
      }

      public void setintensity(int data) {
         this.intensity = data;
      }
   }

   /**
    * Extends FileInfo with an int fileId. PlanBean.fileInfo is declared as FileInfo, so Gson,
    * going by the declared type, builds a plain FileInfo there; a FilePlanInfo exists only where
    * code creates one itself.
    */
   public class FilePlanInfo extends FileInfo implements Serializable {
      public int fileId;

      public int getfileId() {
         return fileId;
      }

      public void setfileId(int data) {
         this.fileId = data;
      }
   }
}
