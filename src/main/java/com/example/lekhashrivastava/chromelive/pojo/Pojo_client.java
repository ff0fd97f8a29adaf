/*
 * A client id and name held as two Strings with plain accessors; nothing is validated, and the id
 * stays text rather than a number.
 */
package com.example.lekhashrivastava.chromelive.pojo;

import java.io.Serializable;

/**
 * A client (id and name) the user can report for.
 */
public class Pojo_client implements Serializable {

    private String clientId;
    private String clientName;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }
}
