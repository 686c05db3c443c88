/*
 * A training program file: file metadata, program-wide info and the ordered list of steps.
 * getSpeedInclineList walks the steps and expands each into per-point speed and incline values.
 * getDeepNameList walks them with the same loop counts and gives one display name per point, so
 * the two results line up index by index. How a step expands depends on its type: normal repeats
 * its values, loop repeats its nested steps, gradient interpolates between two endpoints, and
 * random draws between two bounds. Both methods need trainingProgramEditInfo to be non-null.
 */
package com.caltedex.alalib.bean.file.traing_program;

import com.caltedex.alalib.bean.file.FileInfo;

import java.util.ArrayList;
import java.util.List;

public class TrainingProgramFile {

    public FileInfo fileInfo;

    public List<TrainingProgramEditInfoV2> trainingProgramEditInfo;

    public TrainingProgramInfo trainingProgramInfo;

    /**
     * Each case runs the same loop counts as in getSpeedInclineList, so name i belongs to point i.
     * Every name is the name of the top-level step the point comes from, loop steps included.
     */
    public List<String> getDeepNameList() {
        List<String> deepNameList = new ArrayList<>();
        for (TrainingProgramEditInfoV2 info :
                trainingProgramEditInfo) {
            // 1: normal, 2: loop, 3: gradient, 4: random
            switch (info.getType()) {
                case 1: {
                    // A normal step adds its name counter times.
                    for (int a = 0; a < info.getCounter(); a++) {
                        deepNameList.add(info.getDispName());
                    }
                    break;
                }
                case 2: {
                    // A loop step adds outer counter times the sum of the inner counters: counter
                    // 2 with inner counters 1 and 3 gives 2 × (1 + 3) = 8 names.
                    for (int a = 0; a < info.getCounter(); a++) {
                        for (TrainingProgramEditInfoV2 moreInfo :
                                info.getLoopContentList()) {
                            for (int b = 0; b < moreInfo.getCounter(); b++) {
                                deepNameList.add(info.getDispName());
                            }
                        }
                    }
                    break;
                }
                case 3: {
                    // The endpoints are read as in getSpeedInclineList, so a gradient list with
                    // fewer than two entries throws IndexOutOfBoundsException here too.
                    List<TrainingProgramEditInfoV2> gradientList = info.getGradientContentList();
                    float speedStart = gradientList.get(0).getSpeed();
                    float speedEnd = gradientList.get(1).getSpeed();
                    float inclineStart = gradientList.get(0).getIncline();
                    float inclineEnd = gradientList.get(1).getIncline();
                    for (int a = 0; a < info.getCounter(); a++) {
                        deepNameList.add(info.getDispName());
                    }
                    break;
                }
                case 4: {
                    // A random list also needs at least two entries here, or get(1) throws
                    // IndexOutOfBoundsException.
                    List<TrainingProgramEditInfoV2> randomList = info.getRandomContentList();
                    float speedBase = randomList.get(0).getSpeed();
                    float speedRange = randomList.get(1).getSpeed() - speedBase;
                    float inclineBase = randomList.get(0).getIncline();
                    float inclineRange = randomList.get(1).getIncline() - inclineBase;
                    for (int a = 0; a < info.getCounter(); a++) {
                        deepNameList.add(info.getDispName());
                    }
                    break;
                }
            }
        }
        return deepNameList;
    }

    public FileInfo getFileInfo() {
        return fileInfo;
    }

    /**
     * Returns a two-element list: index 0 holds the speeds and index 1 the inclines, both of the
     * same length with one entry per point. Steps of type 0, or of any code other than 1 to 4, add
     * nothing.
     */
    public List<List<Float>> getSpeedInclineList() {
        List<Float> speedList = new ArrayList<>();
        List<Float> inclineList = new ArrayList<>();
        for (TrainingProgramEditInfoV2 info :
                trainingProgramEditInfo) {
            // 1: normal, 2: loop, 3: gradient, 4: random
            switch (info.getType()) {
                case 1: {
                    // Normal step: its own speed and incline repeated counter times. For example,
                    // counter 3 with speed 6.0 gives 6.0, 6.0, 6.0.
                    for (int a = 0; a < info.getCounter(); a++) {
                        speedList.add(info.getSpeed());
                        inclineList.add(info.getIncline());
                    }
                    break;
                }
                case 2: {
                    // Loop step: the nested steps' values in list order, each repeated by its own
                    // counter, and that whole run repeated by the outer counter. Nested steps are
                    // read only through getSpeed and getIncline, so they act as normal steps
                    // whatever their own type.
                    for (int a = 0; a < info.getCounter(); a++) {
                        for (TrainingProgramEditInfoV2 moreInfo :
                                info.getLoopContentList()) {
                            for (int b = 0; b < moreInfo.getCounter(); b++) {
                                speedList.add(moreInfo.getSpeed());
                                inclineList.add(moreInfo.getIncline());
                            }
                        }
                    }
                    break;
                }
                case 3: {
                    // Gradient step: element 0 is the start point and element 1 the end point.
                    // Further elements are ignored, and fewer than two throw
                    // IndexOutOfBoundsException.
                    List<TrainingProgramEditInfoV2> gradientList = info.getGradientContentList();
                    float speedStart = gradientList.get(0).getSpeed();
                    float speedEnd = gradientList.get(1).getSpeed();
                    float inclineStart = gradientList.get(0).getIncline();
                    float inclineEnd = gradientList.get(1).getIncline();
                    // The range can be negative, which gives a falling ramp: speed 8 to 4 over
                    // counter 5 gives 8, 7, 6, 5, 4.
                    float speedRange = speedEnd - speedStart;
                    float inclineRange = inclineEnd - inclineStart;
                    for (int a = 0; a < info.getCounter(); a++) {
                        // Values run linearly from start to end inclusive. With counter 5 and
                        // speed 4 to 8 this gives 4, 5, 6, 7, 8. With counter 1 the single value
                        // is the start point.
                        float fraction = info.getCounter() > 1 ? (float) a / (info.getCounter() - 1) : 0f;
                        speedList.add(fraction * speedRange + speedStart);
                        inclineList.add(fraction * inclineRange + inclineStart);
                    }
                    break;
                }
                case 4: {
                    // Random step: element 0 gives the base and element 1 the other bound.
                    List<TrainingProgramEditInfoV2> randomList = info.getRandomContentList();
                    float speedBase = randomList.get(0).getSpeed();
                    float speedRange = randomList.get(1).getSpeed() - speedBase;
                    float inclineBase = randomList.get(0).getIncline();
                    float inclineRange = randomList.get(1).getIncline() - inclineBase;
                    for (int a = 0; a < info.getCounter(); a++) {
                        // Math.random() is in [0, 1), so with base 5 and bound 7 each speed falls
                        // in [5, 7). Speed and incline use separate draws, so results differ on
                        // every call.
                        speedList.add((float) Math.random() * speedRange + speedBase);
                        inclineList.add((float) Math.random() * inclineRange + inclineBase);
                    }
                    break;
                }
            }
        }
        // Speeds go first and inclines second, and callers read them by position.
        List<List<Float>> listList = new ArrayList<>();
        listList.add(speedList);
        listList.add(inclineList);
        return listList;
    }

    public List<TrainingProgramEditInfoV2> getTrainingProgramEditInfo() {
        return trainingProgramEditInfo;
    }

    public TrainingProgramInfo getTrainingProgramInfo() {
        return trainingProgramInfo;
    }

    public void setFileInfo(FileInfo fileInfo) {
        this.fileInfo = fileInfo;
    }

    public void setTrainingProgramEditInfo(List<TrainingProgramEditInfoV2> trainingProgramEditInfo) {
        this.trainingProgramEditInfo = trainingProgramEditInfo;
    }

    public void setTrainingProgramInfo(TrainingProgramInfo trainingProgramInfo) {
        this.trainingProgramInfo = trainingProgramInfo;
    }
}
