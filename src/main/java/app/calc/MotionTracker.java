/*
 * Turns a stream of sensor samples into an integrated displacement and a running list of distance
 * readings. Each sample goes through update. Before a run starts, update waits for checkWindow to
 * see enough change after it captures a reference reading. Once started, it rotates the scaled
 * gyro vector through rotateVector by the inverse attitude, takes its difference from the base
 * vector captured at start, and integrates that difference with the fixed timeStep into velocity
 * and position. After 20 consecutive slow samples and a repeated dominant direction from
 * updateDirection, the position magnitude goes to appendLine and the integration state is zeroed.
 * Every field is public and shared by these methods, so the code expects one update call per
 * sample in index order, with reset returning it to the waiting state.
 */
package app.calc;

import java.text.DecimalFormat;

public class MotionTracker {
    /**
     * Set only when checkWindow reports motion in update. Until then update takes the pre-start
     * branch and position, travel and velocity history are not advanced.
     */
    public boolean started = false;
    /**
     * Sums of absolute per-sample changes. They are cleared whenever a five-sample window closes
     * in checkWindow, whatever its outcome.
     */
    public float accumX = 0f;
    public float accumY = 0f;
    public float accumZ = 0f;
    /**
     * Scaled gyro reading of the previous update call. The start gate in update needs their sum to
     * be nonzero, so the first sample after construction or reset can never start a run.
     */
    public float prevX = 0f;
    public float prevY = 0f;
    public float prevZ = 0f;
    /**
     * Readings from the previous detectRotation call, used there for the one-degree step
     * comparison.
     */
    public float lastAccelX = 0f;
    public float lastAccelY = 0f;
    public float lastAccelZ = 0f;
    /**
     * The current sample's gyro vector after rotateVector with resetBase false; compared against
     * baseX..baseZ.
     */
    public float rotX = 0f;
    public float rotY = 0f;
    public float rotZ = 0f;
    public float inputX = 0f;
    public float inputY = 0f;
    public float inputZ = 0f;
    public float savedRotX = 0f;
    public float savedRotY = 0f;
    public float savedRotZ = 0f;
    public float offsetX = 0f;
    public float offsetY = 0f;
    public float offsetZ = 0f;
    public float angleX = 0f;
    public float angleY = 0f;
    public float angleZ = 0f;
    public float biasX = 0f;
    public float biasY = 0f;
    public float biasZ = 0f;
    /**
     * Peak values per axis; reset clears them.
     */
    public float peakX = 0f;
    public float peakY = 0f;
    public float peakZ = 0f;
    public double maxVelocity = 0.0;
    public double startMagnitude = 0.0;
    public double accelMagnitude = 0.0;
    public float stopIndex = 0f;
    public float startIndex = 0f;
    public double velocityX = 0.0;
    public double velocityY = 0.0;
    public double velocityZ = 0.0;
    public double prevVelocityX = 0.0;
    public double prevVelocityY = 0.0;
    public double prevVelocityZ = 0.0;
    public double posX = 0.0;
    public double posY = 0.0;
    public double posZ = 0.0;
    public double travelX = 0.0;
    public double travelY = 0.0;
    public double travelZ = 0.0;
    public double swingA = 0.0;
    public double swingB = 0.0;
    /**
     * Position along whichever axis currently has the largest absolute velocity, as chosen by
     * updateDirection.
     */
    public double dominantPos = 0.0;
    public int swingCount = 0;
    /**
     * Signed axis code from updateDirection: 1, 2 or 3 for X, Y or Z, negated for negative
     * velocity; updateSwing sets it back to 0.
     */
    public int lastDirection = 0;
    public boolean checkpointFlag = false;
    public boolean pendingCheck = false;
    public double lastPosX = 0.0;
    public double lastPosY = 0.0;
    public double lastPosZ = 0.0;
    /**
     * thresholdA is the degree limit passed to detectRotation; thresholdB is the motion threshold
     * passed to checkWindow, where it is divided by 100 in integer arithmetic.
     */
    public int thresholdA = 10;
    public int thresholdB = 10;
    /**
     * Reference reading captured by checkWindow. Only refGyroX is tested against zero to decide
     * whether a reference exists, so a captured reading whose X is exactly 0 is captured again on
     * the next call.
     */
    public float refGyroX;
    public float refGyroY;
    public float refGyroZ;
    /**
     * Rotated gyro vector recorded at the moment a run starts (rotateVector with resetBase true).
     * Every later deltaRot is measured against it.
     */
    public float baseX;
    public float baseY;
    public float baseZ;
    /**
     * Attitude at the start of a run; only copied into the per-sample text.
     */
    public float startX;
    public float startY;
    public float startZ;
    public String label = "";
    /**
     * CSV header text, written once when a run starts with an empty buffer; reset empties it so
     * the next start writes it again.
     */
    public String logBuffer = "";
    /**
     * Formats with at most two decimals and no trailing zeros, so 9.0 prints as "9".
     */
    public DecimalFormat formatter = new DecimalFormat("#.##");
    public double stillTime = 0.0;
    /**
     * Run of consecutive samples with currentSpeed under 0.005. Any faster sample sets it back to
     * 0, and reaching 20 arms pendingCheck.
     */
    public int stillCount = 0;
    /**
     * Counts samples whose direction code equals lastDirection. A change of code does not clear
     * it; only the zeroing in update, updateSwing and reset do.
     */
    public int directionRepeat = 0;
    /**
     * Samples inside the current checkWindow window where some axis changed by more than 0.02.
     */
    public int frameCounter = 0;
    /**
     * Sample index where the current checkWindow window began.
     */
    public int lastSampleIndex = 0;
    public String state = "moving";
    /**
     * Distances appended by appendLine, four per text line; cleared on every pre-start sample in
     * update.
     */
    public String outputText = "";
    public int lineCount = 0;
    /**
     * Signed gap between the current rotated vector and the base vector, per axis. It is used as
     * the acceleration term of the integration.
     */
    public double deltaRotX = 0.0;
    public double deltaRotY = 0.0;
    public double deltaRotZ = 0.0;
    // sample interval, the float value 0.02f widened to double
    public double timeStep = 0.019999999552965164;
    public double maxTravel = 0.0;
    public double peakSpeed = 0.0;
    /**
     * Sum of currentSpeed since the last zeroing; avgSpeed divides it by the samples counted from
     * sampleOffset.
     */
    public double speedSum = 0.0;
    public double avgSpeed = 0.0;
    /**
     * Sample index at the last zeroing, so the average covers only the samples after it.
     */
    public double sampleOffset = 0.0;

    /**
     * Written only by computeQuaternion.
     */
    public double quatX;
    public double quatY;
    public double quatZ;
    public double quatW;
    /**
     * Length of this sample's velocity change (deltaRot times timeStep). Update compares it
     * against 0.005 and 0.05 to judge stillness.
     */
    public double currentSpeed;
    public double currentDistance;
    public double speedAux;
    public float spareX;
    public float spareY;
    public float spareZ;

    // Captures a reference reading and reports whether enough motion built up over the last samples.
    private Boolean checkWindow(float currentX, float currentY, float currentZ,
                                 float prevX, float prevY, float prevZ,
                                 int sampleIndex, int threshold) {
        // Capture path, described below: a reading whose absolute components sum to between 8 and
        // 15 becomes the reference, and that call returns false without clearing the accumulators.
        Boolean isActive = false;
        float deltaX = currentX - prevX;
        float deltaY = currentY - prevY;
        float deltaZ = currentZ - prevZ;

        accumX += Math.abs(deltaX);
        accumY += Math.abs(deltaY);
        accumZ += Math.abs(deltaZ);

        Math.abs(currentX);
        Math.abs(currentY);
        Math.abs(currentZ);

        if (refGyroX == 0f && Math.abs(currentX) + Math.abs(currentY) + Math.abs(currentZ) < 15f
            && Math.abs(currentX) + Math.abs(currentY) + Math.abs(currentZ) > 8f) {
            Math.abs(currentX);
            Math.abs(currentY);
            Math.abs(currentZ);
            refGyroX = currentX;
            refGyroY = currentY;
            refGyroZ = currentZ;
            lastSampleIndex = sampleIndex;
            return isActive;
        }

        // Once five or more indices separate this call from the window start, the window is
        // judged. For example, a window opened at 10 is judged at 15.
        if (sampleIndex - lastSampleIndex >= 5) {
            String.format("%6f", accumX);
            String.format("%6f", accumY);
            String.format("%6f", accumZ);

            // Integer division happens before the float conversion. With threshold 10 the limit is
            // 0 and the frame requirement is 3 * 0 = 0, so any nonzero accumulated change passes.
            // With threshold 250 the limit is 2.0 and at least 6 counted frames are needed.
            float limit = threshold / 100;
            if ((accumX > limit || accumY > limit || accumZ > limit)
                && frameCounter >= 3 * (threshold / 100)) {
                isActive = true;
            } else {
                // A failed window drops the reference and frame count and opens a new window at
                // this index, so the capture step must succeed again before another judgement.
                refGyroX = 0f;
                refGyroY = 0f;
                refGyroZ = 0f;
                frameCounter = 0;
                lastSampleIndex = sampleIndex;
            }

            accumX = 0f;
            accumY = 0f;
            accumZ = 0f;
        } else {
            // While the window is still open, a sample counts as a frame if any axis moved by more
            // than 0.02 since the previous reading.
            if (Math.abs(deltaX) > 0.02 || Math.abs(deltaY) > 0.02 || Math.abs(deltaZ) > 0.02) {
                frameCounter++;
            }
        }

        return isActive;
    }

    // Remembers the latest readings; the computed comparisons are not used and the state is always 0.
    private Integer detectRotation(float accelX, float accelY, float accelZ, int thresholdDeg) {
        // Both limits convert degrees to radians. With thresholdA 10 the outer limit is 20 degrees
        // (about 0.349) and the inner limit is 10 degrees. The constant below is one degree in
        // radians.
        double outerLimit = thresholdDeg * 2 * Math.PI / 180.0;
        if (Math.abs(accelX) < outerLimit && Math.abs(accelY) < outerLimit && Math.abs(accelZ) < outerLimit) {
            double innerLimit = thresholdDeg * Math.PI / 180.0;
            if ((!(Math.abs(accelX) < innerLimit) || !(Math.abs(accelY) < innerLimit) || !(Math.abs(accelZ) < innerLimit))
                && Math.abs(lastAccelX - accelX) < 0.017453292519943295
                && Math.abs(lastAccelY - accelY) < 0.017453292519943295) {
                Math.abs(lastAccelZ - accelZ);
            }
        }

        lastAccelX = accelX;
        lastAccelY = accelY;
        lastAccelZ = accelZ;
        return 0;
    }

    /**
     * Maps 0, 1, 2 to posX, posY, posZ narrowed to float; any other axis gives 0. It behaves the
     * same as getAxisPosition.
     */
    public float getPosition(int axis) {
        switch (axis) {
            case 0: return (float) posX;
            case 1: return (float) posY;
            case 2: return (float) posZ;
            default: return 0f;
        }
    }

    /**
     * The largest absolute velocity picks the axis, and ties go to the later axis. With velocity
     * (0.2, -0.5, 0.1), Y wins and direction becomes -2. A Z result keeps the initial 3 unless Z
     * velocity is negative.
     */
    public void updateDirection() {
        int direction = 3;
        if (Math.abs(velocityX) > Math.abs(velocityY)) {
            if (Math.abs(velocityX) > Math.abs(velocityZ)) {
                dominantPos = posX;
                if (velocityX >= 0) {
                    direction = 1;
                } else {
                    direction = -1;
                }
            } else {
                dominantPos = posZ;
                if (!(velocityZ >= 0)) {
                    direction = -3;
                }
            }
        } else if (Math.abs(velocityY) > Math.abs(velocityZ)) {
            dominantPos = posY;
            if (velocityY >= 0) {
                direction = 2;
            } else {
                direction = -2;
            }
        } else {
            dominantPos = posZ;
            if (!(velocityZ >= 0)) {
                direction = -3;
            }
        }

        if (direction != 0) {
            // A repeat of the previous code adds to directionRepeat; a new code is only recorded,
            // leaving the count as it was.
            if (lastDirection == direction) {
                directionRepeat++;
            } else {
                lastDirection = direction;
            }
        }
    }

    /**
     * Standard roll-pitch-yaw to quaternion conversion on angles in radians, unlike rotateVector,
     * which takes degrees. All zeros give (0, 0, 0, 1) in quatX..quatW.
     */
    public void computeQuaternion(float roll, float pitch, float yaw) {
        double halfYaw = yaw * 0.5;
        double halfPitch = pitch * 0.5;
        double halfRoll = roll * 0.5;

        double sy = Math.sin(halfYaw);
        double cy = Math.cos(halfYaw);
        double sp = Math.sin(halfPitch);
        double cp = Math.cos(halfPitch);
        double sr = Math.sin(halfRoll);
        double cr = Math.cos(halfRoll);

        double crSp = cr * sp;
        double srCp = sr * cp;
        quatX = srCp * cy - crSp * sy;
        quatY = srCp * sy + crSp * cy;
        double crCp = cr * cp;
        double srSp = sr * sp;
        quatZ = crCp * sy - srSp * cy;
        quatW = srSp * sy + crCp * cy;
    }

    // Rotates the gyro vector by the inverse of the given Euler angles (degrees).
    public void rotateVector(float deltaX, float deltaY, float deltaZ,
                             float gyroX, float gyroY, float gyroZ, boolean resetBase) {
        double halfDeltaX = Math.toRadians(deltaX) / 2.0;
        double halfDeltaY = Math.toRadians(deltaY) / 2.0;
        double halfDeltaZ = Math.toRadians(deltaZ) / 2.0;

        Math.cos(halfDeltaX);
        Math.cos(halfDeltaY);
        Math.cos(halfDeltaZ);
        Math.sin(halfDeltaX);
        Math.sin(halfDeltaY);
        Math.sin(halfDeltaZ);
        Math.cos(halfDeltaX);
        Math.cos(halfDeltaY);
        Math.sin(halfDeltaZ);
        Math.sin(halfDeltaX);
        Math.sin(halfDeltaY);
        Math.cos(halfDeltaZ);
        Math.cos(halfDeltaX);
        Math.sin(halfDeltaY);
        Math.cos(halfDeltaZ);
        Math.sin(halfDeltaX);
        Math.cos(halfDeltaY);
        Math.sin(halfDeltaZ);
        Math.sin(halfDeltaX);
        Math.cos(halfDeltaY);
        Math.cos(halfDeltaZ);
        Math.cos(halfDeltaX);
        Math.sin(halfDeltaY);
        Math.sin(halfDeltaZ);

        // qA..qD are built from the negated half-angles, so the quaternion undoes the given
        // rotation. With all angles 0, qA is 1 and the rest are 0.
        double qA = Math.cos(Math.toRadians(0f - deltaX) / 2.0)
            * Math.cos(Math.toRadians(0f - deltaY) / 2.0)
            * Math.cos(Math.toRadians(0f - deltaZ) / 2.0)
            + Math.sin(Math.toRadians(0f - deltaX) / 2.0)
            * Math.sin(Math.toRadians(0f - deltaY) / 2.0)
            * Math.sin(Math.toRadians(0f - deltaZ) / 2.0);

        double qB = Math.cos(Math.toRadians(0f - deltaX) / 2.0)
            * Math.cos(Math.toRadians(0f - deltaY) / 2.0)
            * Math.sin(Math.toRadians(0f - deltaZ) / 2.0)
            - Math.sin(Math.toRadians(0f - deltaX) / 2.0)
            * Math.sin(Math.toRadians(0f - deltaY) / 2.0)
            * Math.cos(Math.toRadians(0f - deltaZ) / 2.0);

        double qC = Math.cos(Math.toRadians(0f - deltaX) / 2.0)
            * Math.sin(Math.toRadians(0f - deltaY) / 2.0)
            * Math.cos(Math.toRadians(0f - deltaZ) / 2.0)
            + Math.sin(Math.toRadians(0f - deltaX) / 2.0)
            * Math.cos(Math.toRadians(0f - deltaY) / 2.0)
            * Math.sin(Math.toRadians(0f - deltaZ) / 2.0);

        double qD = Math.sin(Math.toRadians(0f - deltaX) / 2.0)
            * Math.cos(Math.toRadians(0f - deltaY) / 2.0)
            * Math.cos(Math.toRadians(0f - deltaZ) / 2.0)
            - Math.cos(Math.toRadians(0f - deltaX) / 2.0)
            * Math.sin(Math.toRadians(0f - deltaY) / 2.0)
            * Math.sin(Math.toRadians(0f - deltaZ) / 2.0);

        // The r entries form the rotation matrix of a unit quaternion, with qA as the scalar part
        // and qB, qC, qD as the vector part. Zero angles give the identity, so the output equals
        // the gyro input.
        double twoB = 2.0 * qB;
        double twoC = qC * 2.0;
        double twoD = qD * 2.0;
        double twoCC = twoC * qC;
        double twoDD = twoD * qD;
        double oneMinusTwoBB = 1.0 - qB * twoB;

        double r00 = 1.0 - twoCC - twoDD;
        double r01 = qC * twoB - twoD * qA;
        double r02 = twoB * qD + twoC * qA;
        double r10 = qC * twoB + twoD * qA;
        double r11 = oneMinusTwoBB - twoDD;
        double r12 = twoC * qD - twoB * qA;
        double r20 = twoB * qD - twoC * qA;
        double r21 = twoC * qD + twoB * qA;
        double r22 = oneMinusTwoBB - twoCC;

        // Each output is one matrix row times the gyro vector, computed in double and narrowed to
        // float.
        float newX = (float) (r02 * gyroZ + (r01 * gyroY + r00 * gyroX));
        float newY = (float) (r10 * gyroX + (r12 * gyroZ + r11 * gyroY));
        float newZ = (float) (gyroY * r21 + (gyroX * r20 + gyroZ * r22));

        // A base capture also zeroes the speed figures so the new run's peak starts fresh.
        // rotX..rotZ are left untouched on this path.
        if (resetBase) {
            baseX = newX;
            baseY = newY;
            baseZ = newZ;
            speedAux = 0.0;
            currentSpeed = 0.0;
            peakSpeed = 0.0;
        } else {
            rotX = newX;
            rotY = newY;
            rotZ = newZ;
        }
    }

    /**
     * Handles one sample. The attitude values are passed on in degrees to rotateVector, and
     * sampleIndex drives the checkWindow windows and the average speed.
     */
    public void update(float accelX, float accelY, float accelZ,
                       float gyroX, float gyroY, float gyroZ,
                       double attitudeX, double attitudeY, double attitudeZ,
                       int sampleIndex) {
        // The gyro values are scaled before any use, so the 8 to 15 start window and the logged
        // values are in scaled units: a raw 1.0 becomes 10.
        gyroX *= 10f;
        gyroY *= 10f;
        gyroZ *= 10f;
        int rotationState = detectRotation(accelX, accelY, accelZ, thresholdA);
        // Mode 1 lets a started sample refresh the reference reading; mode 2 would restore the
        // base vector into rotX..rotZ.
        int mode = 0;

        if (!started) {
            angleX = (float) attitudeX;
            angleY = (float) attitudeY;
            angleZ = (float) attitudeZ;
            // Results of an earlier run stay readable until the next waiting sample arrives, which
            // clears them.
            swingCount = 0;
            outputText = "";
            lineCount = 0;

            // The gate needs the previous sample's components to sum to nonzero and the current
            // absolute sum to lie strictly between 8 and 15. For example, scaled (5, 4, 3) sums to
            // 12 and passes, while (1, 1, 1) fails.
            if (prevX + prevY + prevZ != 0
                && Math.abs(gyroX) + Math.abs(gyroY) + Math.abs(gyroZ) < 15f
                && Math.abs(gyroX) + Math.abs(gyroY) + Math.abs(gyroZ) > 8f) {
                // Euclidean norm of the scaled reading. For (5, 4, 3) it is about 7.07, and
                // getMagnitudeG reports it divided by 9.8.
                accelMagnitude = Math.sqrt(gyroX * gyroX + gyroY * gyroY + gyroZ * gyroZ) / 1.0;

                Boolean triggered = checkWindow(gyroX, gyroY, gyroZ, prevX, prevY, prevZ, sampleIndex + 1, thresholdB);
                if (triggered == true) {
                    String.format("%6f", refGyroX);
                    String.format("%6f", refGyroY);
                    String.format("%6f", refGyroZ);

                    if (logBuffer.equals("")) {
                        logBuffer = "count,lost,still,d_gyroX,d_gyroY,d_gyroZ,d_GaccX,d_GaccY,d_GaccZ,init_GX,init_GY,init_GZ,max_G,"
                            + "s_gyroX,s_gyroY,s_gyroZ,RotateX++,RotateY++,RotateZ++,r_GaccX,r_GaccY,r_GaccZ,r_ACX,r_ACY,r_ACZ,"
                            + "r_AccX,r_AccY,r_AccZ,r_SpeedX,r_SpeedY,r_SpeedZ,X,Y,Z,\n";
                    }

                    // Taken from the reference captured earlier in checkWindow, not from the
                    // current sample.
                    startMagnitude = Math.sqrt(refGyroX * refGyroX + refGyroY * refGyroY + refGyroZ * refGyroZ) / 1.0;
                    started = true;
                    state = "Start ";
                    startX = angleX;
                    startY = angleY;
                    startZ = angleZ;
                    // Captures the base with the same Y negation as the per-sample call below, so
                    // base and current vectors share one frame.
                    rotateVector(angleX, -angleY, angleZ, gyroX, gyroY, gyroZ, true);
                }
            }
            mode = 1;
        } else {
            switch (rotationState) {
                case 0:
                    // currentSpeed still holds the previous sample's value here, because it is
                    // recomputed further down.
                    if (currentSpeed < 0.005) {
                        stillCount++;
                        mode = 1;
                        state = "still ";
                    } else {
                        state = "moving";
                        stillCount = 0;
                    }
                    inputX = accelX;
                    inputY = accelY;
                    inputZ = accelZ;
                    break;
                case 1:
                    inputX = 0f;
                    inputY = 0f;
                    inputZ = 0f;
                    inputX = accelX;
                    inputY = accelY;
                    inputZ = accelZ;
                    break;
                case 2:
                    inputX = accelX;
                    inputY = accelY;
                    inputZ = accelZ;
                    break;
                default:
                    break;
            }

            // The inputs end up cleared on every started sample, whichever case ran.
            inputX = 0f;
            inputY = 0f;
            inputZ = 0f;

            angleX = (float) attitudeX;
            angleY = (float) attitudeY;
            angleZ = (float) attitudeZ;

            // The float remainder keeps the sign of the angle: 370 becomes 10 and -370 becomes
            // -10.
            angleX = angleX % 360f;
            angleY = angleY % 360f;
            angleZ = angleZ % 360f;
        }

        if (mode == 1) {
            // Before start the reference is checkWindow's to capture and clear, so only a still
            // sample during tracking replaces it here.
            if (started) {
                refGyroX = gyroX;
                refGyroY = gyroY;
                refGyroZ = gyroZ;
            }
        } else if (mode == 2) {
            rotX = baseX;
            rotY = baseY;
            rotZ = baseZ;
            savedRotX = rotX;
            savedRotY = rotY;
            savedRotZ = rotZ;
        }

        // Runs before a run starts too, so rot, deltaRot, velocity and the speed figures update
        // every sample, while position integration below waits for started.
        rotateVector(angleX, -angleY, angleZ, gyroX, gyroY, gyroZ, false);

        // The sign follows whether rotX is above baseX, while the size is the gap between the two
        // magnitudes. For rotX -3 and baseX 1 the result is -2, not the plain difference -4.
        deltaRotX = rotX >= baseX
            ? Math.abs(Math.abs(rotX) - Math.abs(baseX))
            : -Math.abs(Math.abs(rotX) - Math.abs(baseX));
        deltaRotY = rotY >= baseY
            ? Math.abs(Math.abs(rotY) - Math.abs(baseY))
            : -Math.abs(Math.abs(rotY) - Math.abs(baseY));
        deltaRotZ = rotZ >= baseZ
            ? Math.abs(Math.abs(rotZ) - Math.abs(baseZ))
            : -Math.abs(Math.abs(rotZ) - Math.abs(baseZ));

        // prevVelocity advances only while started, so before start each sample recomputes
        // velocity from the same stored value.
        velocityX = prevVelocityX + deltaRotX * timeStep;
        velocityY = prevVelocityY + deltaRotY * timeStep;
        velocityZ = prevVelocityZ + deltaRotZ * timeStep;

        // Euclidean length of the velocity change. A deltaRot of (1, 0, 0) gives 0.02, which
        // counts as moving against the 0.005 still limit.
        currentSpeed = Math.sqrt(
            Math.pow(deltaRotX * timeStep, 2.0)
                + Math.pow(deltaRotY * timeStep, 2.0)
                + Math.pow(deltaRotZ * timeStep, 2.0) / 1.0);

        peakSpeed = Math.max(currentSpeed, peakSpeed);
        speedSum += currentSpeed;
        double sampleIndexDouble = sampleIndex;
        // The divisor is the number of samples since the last zeroing, never less than 1, so a
        // zeroing on the current sample cannot divide by zero.
        avgSpeed = speedSum / Math.max(sampleIndexDouble - sampleOffset, 1.0);

        // Length of this sample's constant-acceleration step, v*dt + a*dt²/2. maxTravel keeps the
        // largest one.
        currentDistance = Math.sqrt(
            Math.pow(prevVelocityX * timeStep + Math.pow(timeStep, 2.0) * deltaRotX / 2.0, 2.0)
                + Math.pow(prevVelocityY * timeStep + Math.pow(timeStep, 2.0) * deltaRotY / 2.0, 2.0)
                + Math.pow(prevVelocityZ * timeStep + Math.pow(timeStep, 2.0) * deltaRotZ / 2.0, 2.0) / 1.0);

        maxTravel = Math.max(currentDistance, maxTravel);
        // Stored after the start gate has used the previous values, so the next sample compares
        // against this one.
        prevX = gyroX;
        prevY = gyroY;
        prevZ = gyroZ;

        if (started) {
            // Position uses the constant-acceleration step. The travel sums below use the
            // trapezoid of old and new velocity, which is algebraically the same step, so both
            // track together up to rounding.
            posX = Math.pow(timeStep, 2.0) * deltaRotX / 2.0 + prevVelocityX * timeStep + posX;
            posY = Math.pow(timeStep, 2.0) * deltaRotY / 2.0 + prevVelocityY * timeStep + posY;
            posZ = Math.pow(timeStep, 2.0) * deltaRotZ / 2.0 + prevVelocityZ * timeStep + posZ;

            travelX = travelX + (prevVelocityX + velocityX) / 2.0 * timeStep;
            travelY = travelY + (prevVelocityY + velocityY) / 2.0 * timeStep;
            travelZ = travelZ + (prevVelocityZ + velocityZ) / 2.0 * timeStep;

            prevVelocityX = velocityX;
            prevVelocityY = velocityY;
            prevVelocityZ = velocityZ;

            // prevVelocityY and prevVelocityZ were just set equal to the current velocity, so this
            // is the norm of the current velocity vector.
            maxVelocity = Math.max(
                Math.sqrt(Math.pow(velocityX, 2.0) + Math.pow(prevVelocityY, 2.0) + Math.pow(prevVelocityZ, 2.0)),
                maxVelocity);

            lastPosX = posX;
            lastPosY = posY;
            lastPosZ = posZ;
        }

        // Twenty consecutive slow samples arm a single check. That is 0.4 of a time unit at the
        // fixed step.
        if (stillCount >= 20) {
            stillCount = 0;
            stillTime = 0.0;
            pendingCheck = true;
        }

        // Runs after integration, so the direction reflects this sample's velocity.
        updateDirection();

        // The check is consumed on this sample whatever its outcome, so a failed check needs
        // another 20 slow samples.
        if (pendingCheck) {
            if (directionRepeat > 10 && currentSpeed < 0.05) {
                stillCount = 0;
                stillTime = 0.0;

                // Any nonzero position zeroes the whole integration. Only magnitudes over 0.05 are
                // recorded: position (0.3, 0.4, 0) gives 0.5, and appendLine receives "0.50".
                if (Math.sqrt(Math.pow(posX, 2.0) + Math.pow(posY, 2.0) + Math.pow(posZ, 2.0) / 1.0) != 0.0) {
                    if (Math.sqrt(Math.pow(posX, 2.0) + Math.pow(posY, 2.0) + Math.pow(posZ, 2.0) / 1.0) > 0.05) {
                        appendLine(String.format("%.2f", Math.sqrt(Math.pow(posX, 2.0) + Math.pow(posY, 2.0) + Math.pow(posZ, 2.0) / 1.0) * 1.0));
                    }

                    posX = 0.0;
                    posY = 0.0;
                    posZ = 0.0;
                    travelX = 0.0;
                    travelY = 0.0;
                    travelZ = 0.0;
                    velocityX = 0.0;
                    velocityY = 0.0;
                    velocityZ = 0.0;
                    prevVelocityX = 0.0;
                    prevVelocityY = 0.0;
                    prevVelocityZ = 0.0;
                    maxVelocity = 0.0;
                    peakSpeed = 0.0;
                    maxTravel = 0.0;
                    avgSpeed = 0.0;
                    speedSum = 0.0;
                    directionRepeat = 0;
                    // Restarts the average-speed count from this sample.
                    sampleOffset = sampleIndexDouble;
                }
            }
            pendingCheck = false;
        }

        // Dividing by 0.78125 multiplies by 1.28, so stopIndex follows samples whose speed is
        // above 0.78125 of maxVelocity.
        if (Math.sqrt(Math.pow(prevVelocityX, 2.0) + Math.pow(prevVelocityY, 2.0) + Math.pow(prevVelocityZ, 2.0)) / 0.78125 > maxVelocity) {
            stopIndex = sampleIndex;
        }

        // Formats the index, start flag, state and each computed quantity to three decimals,
        // grouped on tab-indented lines.
        StringBuilder builder = new StringBuilder();
        builder.append(sampleIndex).append(",  ").append(started).append(", ")
            .append(state).append(", ");
        builder.append(String.format("%3.3f", accelMagnitude)).append("\n   \t來源加速：");
        builder.append(String.format("%3.3f", gyroX)).append(",");
        builder.append(String.format("%3.3f", gyroY)).append(",");
        builder.append(String.format("%3.3f", gyroZ)).append(",   \t初始姿態：");
        builder.append(String.format("%3.3f", startX)).append(",");
        builder.append(String.format("%3.3f", startY)).append(",");
        builder.append(String.format("%3.3f", startZ)).append(",   \t當前姿態：");
        builder.append(String.format("%3.3f", angleX)).append(",");
        builder.append(String.format("%3.3f", angleY)).append(",");
        builder.append(String.format("%3.3f", angleZ)).append("\n   \t初始純速：");
        builder.append(String.format("%3.3f", baseX)).append(",");
        builder.append(String.format("%3.3f", baseY)).append(",");
        builder.append(String.format("%3.3f", baseZ)).append(",   \t當前純速：");
        builder.append(String.format("%3.3f", rotX)).append(",");
        builder.append(String.format("%3.3f", rotY)).append(",");
        builder.append(String.format("%3.3f", rotZ)).append(",   \t當前速差：");
        builder.append(String.format("%3.3f", deltaRotX)).append(",");
        builder.append(String.format("%3.3f", deltaRotY)).append(",");
        builder.append(String.format("%3.3f", deltaRotZ)).append(",(");
        builder.append(String.format("%3.3f", currentSpeed)).append("),   \t最大速差：");
        builder.append(String.format("%3.3f", peakSpeed)).append(",   \t平均速度：");
        builder.append(String.format("%3.3f", avgSpeed)).append(",   \t最大速度：");
        builder.append(String.format("%3.3f", maxVelocity)).append("\n   \t相對速度：");
        builder.append(String.format("%3.3f", velocityX)).append(",");
        builder.append(String.format("%3.3f", velocityY)).append(",");
        builder.append(String.format("%3.3f", velocityZ)).append(",   \t坐標定位：");
        builder.append(String.format("%3.3f", posX)).append(",");
        builder.append(String.format("%3.3f", posY)).append(",");
        builder.append(String.format("%3.3f", posZ)).append(",   \t坐標２位：");
        builder.append(String.format("%3.3f", travelX)).append(",");
        builder.append(String.format("%3.3f", travelY)).append(",");
        builder.append(String.format("%3.3f", travelZ)).append(",   \t最大位移：");
        builder.append(String.format("%3.3f", maxTravel)).append(",   \t總量位移：");
        builder.append(String.format("%3.3f", Math.sqrt(Math.pow(posX, 2.0) + Math.pow(posY, 2.0) + Math.pow(posZ, 2.0) / 1.0))).append(",   \t總量２移：");
        builder.append(String.format("%3.3f", Math.sqrt(Math.pow(travelX, 2.0) + Math.pow(travelY, 2.0) + Math.pow(travelZ, 2.0) / 1.0))).toString();
    }

    /**
     * Entries are tab-separated and every fourth ends the line. lineCount goes 0, 1, 2, 3, and the
     * entry seen at 3 gets a newline and sets the count back to 0.
     */
    public void appendLine(String line) {
        if (lineCount < 3) {
            lineCount++;
            outputText += line + " cm\t";
        } else {
            lineCount = 0;
            outputText += line + " cm\n";
        }
    }

    public void updateSwing(boolean reset) {
        // Both swing values must be nonzero, and the size of their sum must lie strictly between
        // 0.8 and 1.2 times the larger of swingA and -swingB. For A 1 and B -0.1 the sum 0.9 falls
        // inside, so it counts; for A 1 and B -1 the sum 0 fails.
        if (swingA != 0.0 && swingB != 0.0
            && Math.max(swingA, -swingB) * 0.8 < Math.abs(swingA + swingB)
            && Math.max(swingA, -swingB) * 1.2 > Math.abs(swingA + swingB)) {
            reset = true;
            swingCount++;
        }

        // A counted swing, or a caller passing true, clears the direction tracking and both swing
        // values.
        if (reset) {
            lastDirection = 0;
            directionRepeat = 0;
            swingB = 0.0;
            swingA = 0.0;
            checkpointFlag = false;
        }
    }

    public float getAxisPosition(int axis) {
        switch (axis) {
            case 0: return (float) posX;
            case 1: return (float) posY;
            case 2: return (float) posZ;
            default: return 0f;
        }
    }

    public String getLog() { return logBuffer; }

    /**
     * Finalizing appends the current position magnitude without the 0.05 floor and without zeroing
     * anything, so each finalizing call adds another entry.
     */
    public String getOutput(boolean finalize) {
        if (finalize) {
            appendLine(String.format("%.2f",
                Math.sqrt(Math.pow(posX, 2.0) + Math.pow(posY, 2.0) + Math.pow(posZ, 2.0) / 1.0) * 1.0));
        }
        return outputText;
    }

    public String getMagnitudeG() {
        // Divides by 9.8 and formats: an accelMagnitude of 7.07 gives "0.72".
        return formatter.format(accelMagnitude / 9.8);
    }

    public String getMaxVelocityKmh() {
        // Multiplies by 3.6: a maxVelocity of 2.5 gives "9".
        return formatter.format(maxVelocity * 3600.0 / 1000.0);
    }

    public int getSwingCount() { return swingCount; }

    public String getLabel() { return label; }

    /**
     * Returns the tracker to the waiting state. outputText, lineCount and swingCount are cleared
     * by the next pre-start update, and the base and start attitude are overwritten at the next
     * start. Zeroing prevX..prevZ means the sample after a reset cannot pass the start gate.
     */
    public void reset() {
        refGyroY = refGyroZ = 0f;
        refGyroX = 0f;
        rotX = rotY = rotZ = 0f;
        accumX = accumY = accumZ = 0f;
        prevX = prevY = prevZ = 0f;
        inputX = inputY = inputZ = 0f;
        lastAccelX = lastAccelY = lastAccelZ = 0f;
        offsetX = offsetY = offsetZ = 0f;
        angleX = angleY = angleZ = 0f;
        biasX = biasY = biasZ = 0f;
        peakX = peakY = peakZ = 0f;
        velocityX = velocityY = velocityZ = 0.0;
        prevVelocityX = prevVelocityY = prevVelocityZ = 0.0;
        posX = posY = posZ = 0.0;
        travelX = travelY = travelZ = 0.0;
        speedSum = 0.0;
        sampleOffset = 0.0;
        directionRepeat = 0;
        peakSpeed = 0.0;
        maxTravel = 0.0;
        maxVelocity = 0.0;
        accelMagnitude = 0.0;
        startMagnitude = 0.0;
        frameCounter = 0;
        lastSampleIndex = 0;
        logBuffer = "";
        started = false;
    }

}
