/*
 * One spectrum point: a mass and an intensity, both changeable, plus a fragment label that starts
 * as a single space rather than null.
 */
package lanmerex;

public class Data {

	private double Mass;
	private double intensity;
	private String fragment = " ";

	Data(double mass, double intens) {
		this.Mass = mass;
		this.intensity = intens;
	}

	public double getMass() {
		return Mass;
	}

	public void setMass(double Mass) {
		this.Mass = Mass;
	}

	public void setIntens(double Intens) {
		this.intensity = Intens;
	}

	public double getintensity() {
		return intensity;
	}

	public String getFragment() {
		return fragment;
	}

	public void setFragment(String Fragment) {
		this.fragment = Fragment;
	}

}
