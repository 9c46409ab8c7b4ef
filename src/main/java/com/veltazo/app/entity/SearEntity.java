package com.veltazo.app.entity;

import java.io.Serializable;

/**
 * Declares no fields or methods, so every instance carries no state.
 */
public class SearEntity implements Serializable {

}
