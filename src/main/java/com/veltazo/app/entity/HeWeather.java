package com.veltazo.app.entity;

/**
 * 天气 (首页头部); 没有成员被读取
 */
public class HeWeather {
}
