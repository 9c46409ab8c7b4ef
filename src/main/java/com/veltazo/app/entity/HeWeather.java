package com.veltazo.app.entity;

import java.io.Serializable;

/**
 * 天气(首页头部); 没有用到的字段
 */
public class HeWeather implements Serializable {

}
