/*
 * Holds the six strings that ShareAdapterB shows in one list row. The fields stay null until their
 * setters are called, and no checks are made on set.
 */
package app.share.model;

public class ShareItemB {
	
	/**
	 * The adapter puts carrierAs in the txt_as view and three in the txt_3 view.
	 */
	private String sim;
	private String carrierAs;
	private String isat;
	private String im3;
	private String xl;
	private String three;
	
	public String getSim() { return sim; }
	public void setSim(String sim) { this.sim = sim; }
	public String getCarrierAs() { return carrierAs; }
	public void setCarrierAs(String carrierAs) { this.carrierAs = carrierAs; }
	public String getIsat() { return isat; }
	public void setIsat(String isat) { this.isat = isat; }
	public String getIm3() { return im3; }
	public void setIm3(String im3) { this.im3 = im3; }
	public String getXl() { return xl; }
	public void setXl(String xl) { this.xl = xl; }
	public String getThree() { return three; }
	public void setThree(String three) { this.three = three; }
}
