/*
 * Holds one snapshot of tire warning figures for seven conditions (slow leak, fast leak, low
 * battery voltage, high pressure, low pressure, high temperature and normal), each as a numeric
 * value plus an integer count field. It is a plain data holder: every getter returns its field as
 * stored and every setter overwrites it without checks, so any range or agreement between a value
 * and its count is up to the code that fills it. Fields never set read as zero.
 */
package com.melrodor.smartwheelownerpoland.bean;

/**
 * 预警轮胎参数
 */
public class WarnTireBean {
	//慢漏气
	private double leakageSlow;
	
	//快漏气
	private double leakageFast	;
	
	//电池电压低
	private float voltageLow;
	
	//气压高
	private double pressureHigh;
	
	//正常轮胎
	private double	normalWheel;
	
	//气压低
	private double pressureLow;
	
	//高温
	private double temperatureHigh;
	
	/**
	 * Each count below pairs by name with one of the value fields above, but nothing here ties
	 * them together, so setting a value leaves its count unchanged and the reverse.
	 */
	private int leakageSlowSum;
	private int temperatureHighSum;
	private int leakageFastSum;
	private int voltageLowSum;
	private int pressureHighSum;
	
	private int pressureLowSum;
	private int normalWheelSum;

	public int getLeakageFastSum() {
		return leakageFastSum;
	}

	public void setLeakageFastSum(int leakageFastSum) {
		this.leakageFastSum = leakageFastSum;
	}

	public double getPressureHigh() {
		return pressureHigh;
	}

	public void setPressureHigh(double pressureHigh) {
		this.pressureHigh = pressureHigh;
	}

	public int getVoltageLowSum() {
		return voltageLowSum;
	}

	public void setVoltageLowSum(int voltageLowSum) {
		this.voltageLowSum = voltageLowSum;
	}

	public double getNormalWheel() {
		return normalWheel;
	}

	public void setNormalWheel(double normalWheel) {
		this.normalWheel = normalWheel;
	}

	public double getLeakageSlow() {
		return leakageSlow;
	}

	public void setLeakageSlow(double leakageSlow) {
		this.leakageSlow = leakageSlow;
	}

	public int getPressureHighSum() {
		return pressureHighSum;
	}

	public void setPressureHighSum(int pressureHighSum) {
		this.pressureHighSum = pressureHighSum;
	}

	public int getPressureLowSum() {
		return pressureLowSum;
	}

	public void setPressureLowSum(int pressureLowSum) {
		this.pressureLowSum = pressureLowSum;
	}

	public int getLeakageSlowSum() {
		return leakageSlowSum;
	}

	public void setLeakageSlowSum(int leakageSlowSum) {
		this.leakageSlowSum = leakageSlowSum;
	}

	public double getPressureLow() {
		return pressureLow;
	}

	public void setPressureLow(double pressureLow) {
		this.pressureLow = pressureLow;
	}

	public float getVoltageLow() {
		return voltageLow;
	}

	/**
	 * Unlike the other values, which are double, the voltage figure is a float, so a caller
	 * passing a double must narrow it and loses digits beyond float precision.
	 */
	public void setVoltageLow(float voltageLow) {
		this.voltageLow = voltageLow;
	}

	public double getLeakageFast() {
		return leakageFast;
	}

	public void setLeakageFast(double leakageFast) {
		this.leakageFast = leakageFast;
	}

	public int getTemperatureHighSum() {
		return temperatureHighSum;
	}

	public void setTemperatureHighSum(int temperatureHighSum) {
		this.temperatureHighSum = temperatureHighSum;
	}

	public double getTemperatureHigh() {
		return temperatureHigh;
	}

	public void setTemperatureHigh(double temperatureHigh) {
		this.temperatureHigh = temperatureHigh;
	}

	public int getNormalWheelSum() {
		return normalWheelSum;
	}

	public void setNormalWheelSum(int normalWheelSum) {
		this.normalWheelSum = normalWheelSum;
	}
	
	
}
