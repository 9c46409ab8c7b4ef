/*
 * Holds one Numbers string; the setter writes it to the field directly, with no check.
 */
package com.veltazo.app.entity;

import java.io.Serializable;

public class WeixinPay implements Serializable {
    private String Numbers;

    public String getNumbers() {
        return Numbers;
    }

    public void setNumbers(String numbers) {
        Numbers = numbers;
    }
}
