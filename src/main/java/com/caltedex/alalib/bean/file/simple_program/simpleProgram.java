/*
 * Holds the preset program choices as a serializable list of simpleProgramItim entries, which are
 * read and replaced only through the getter and setter.
 */
package com.caltedex.alalib.bean.file.simple_program;

import java.io.Serializable;
import java.util.List;

public class simpleProgram implements Serializable {

    public List<simpleProgramItim> simplePrograms;

    public List<simpleProgramItim> getsimplePrograms() {
        return simplePrograms;
    }

    public void setsimplePrograms(List<simpleProgramItim> simplePrograms) {
        this.simplePrograms = simplePrograms;
    }
}
