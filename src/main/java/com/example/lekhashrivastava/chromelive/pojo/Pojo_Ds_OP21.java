/*
 * Holds two int totals, totAnalog and totDigital, each 0 until set. Nothing here sums or derives
 * them, so they hold only what a caller stores.
 */
package com.example.lekhashrivastava.chromelive.pojo;

import java.io.Serializable;

public class Pojo_Ds_OP21 implements Serializable {
    private int totAnalog;
    private int totDigital;

    public int getTotAnalog() {
        return totAnalog;
    }

    public void setTotAnalog(int totAnalog) {
        this.totAnalog = totAnalog;
    }

    public int getTotDigital() {
        return totDigital;
    }

    public void setTotDigital(int totDigital) {
        this.totDigital = totDigital;
    }
}
