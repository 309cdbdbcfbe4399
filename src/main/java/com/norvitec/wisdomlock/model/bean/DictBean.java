/*
 * Read-only dictionary entry pairing a label to show with a value to send, plus an integer
 * transferCount; no setter or constructor here assigns them.
 */
package com.norvitec.wisdomlock.model.bean;

/**
 * A dictionary entry (v1/getDictDataByType): label shown, value sent.
 */
public class DictBean {
    private String dictLabel;
    private String dictValue;
    private int transferCount;

    public String getDictLabel() {
        return dictLabel;
    }

    public String getDictValue() {
        return dictValue;
    }

    public int getTransferCount() {
        return transferCount;
    }
}
