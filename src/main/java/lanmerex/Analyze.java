/*
 * Picks peaks out of a spectrum of Data points, each holding a mass and an intensity. MaxPeak
 * finds the global maximum. ABPeaks and Fragmentpeaks filter points by intensity and keep local
 * maxima within a 5 Da window. They then move each kept peak to a point about 1 Da lighter when
 * that point has more than 60% of its intensity. The spectrum list comes by reference from the
 * constructor and is only read, and the methods that call Spectrum.get(0) need it non-empty.
 */
package lanmerex;

import java.util.ArrayList;
import java.util.Collections;

public class Analyze {

	private ArrayList<Data> Spectrum = new ArrayList<Data>();
	private ArrayList<Double> Peaks = new ArrayList<Double>();

	Analyze(ArrayList<Data> Spec) {
		Spectrum = Spec;

	}

	public ArrayList<Double> Peakfinder() {
		return Peaks;
	}

	// Finds Highest Intens Peak
	public Data MaxPeak() {
		// Linear scan; on ties the earlier point stays, since only a strictly higher intensity
		// replaces Max.
		Data Max = Spectrum.get(0);
		for (int i = 1; i < Spectrum.size(); i++) {
			if (Spectrum.get(i).getintensity() > Max.getintensity()) {
				Max = Spectrum.get(i);
			}
		}
		// Looks if there is a higher Peak at 1 Da
		ArrayList<Data> tmpSpectrum = new ArrayList<Data>();
		for (Data d : Spectrum) {
			if ((0.90 < Max.getMass() - d.getMass()) && ((Max.getMass() - d.getMass()) < 1.20)) {
				tmpSpectrum.add(d);
			}
		}
		// The start value has intensity 1, so only neighbours with intensity above 1 can be
		// chosen; with none, the ratio is 1 divided by the max intensity.
		Data Max2 = new Data(1, 1);
		for (int k = 0; k < tmpSpectrum.size(); k++) {
			if (tmpSpectrum.get(k).getintensity() > Max2.getintensity()) {
				Max2 = tmpSpectrum.get(k);
			}
		}
		double x = Max2.getintensity() / Max.getintensity();
		if (x > 0.6) {
			// Example: a max at 1000.0 with intensity 500 and a point at 999.0 with intensity 400
			// give 400 / 500 = 0.8, so a new Data at 999.0 with intensity 400 is returned.
			Max = new Data(Max2.getMass(), Max2.getintensity());
		}
		return Max;
	}

	public Data MaxMaxPeak() {
		Data Max = Spectrum.get(0);
		for (int i = 1; i < Spectrum.size(); i++) {
			if (Spectrum.get(i).getintensity() > Max.getintensity()) {
				Max = Spectrum.get(i);
			}
		}
		return Max;
	}

	public ArrayList<Data> ABPeaks(int PN) {
		ArrayList<Data> FP = new ArrayList<Data>();
		Data max = MaxPeak();
		ArrayList<Data> FP0 = new ArrayList<Data>();
		ArrayList<Data> FP1 = new ArrayList<Data>();

		for (int i = 1; i < Spectrum.size(); i++) {
			// Fixed absolute cutoff of 50, independent of the spectrum's maximum.
			if (Spectrum.get(i).getintensity() >= 50) {
				FP0.add(Spectrum.get(i));
			}
		}
		// Find Local Maxima
		for (int i = 0; i < FP0.size(); i++) {
			boolean check = true;
			for (int j = 0; j < FP0.size(); j++) {
				// A point survives only if no other point within 5 Da is strictly more intense, so
				// equally intense neighbours both survive.
				if (Math.abs(FP0.get(j).getMass() - FP0.get(i).getMass()) < 5) {
					if (FP0.get(j).getintensity() > FP0.get(i).getintensity()) {
						check = false;
						break;
					}
				}
			}
			if (check == true) {
				Data Max = FP0.get(i);
				ArrayList<Data> tmpSpectrum = new ArrayList<Data>();
				for (Data d : FP0) {
					// Searches the window 0.70 to 1.30 Da below the peak, within the filtered
					// points FP0 only.
					if ((0.70 < Max.getMass() - d.getMass()) && ((Max.getMass() - d.getMass()) < 1.30)) {
						tmpSpectrum.add(d);
					}
				}
				if (tmpSpectrum.size() == 0) {
					FP1.add(Max);
				} else {
					Data Max2 = tmpSpectrum.get(0);
					for (int k = 1; k < tmpSpectrum.size(); k++) {
						if (tmpSpectrum.get(k).getintensity() > Max2.getintensity()) {
							Max2 = tmpSpectrum.get(k);
						}
					}
					double x = Max2.getintensity() / Max.getintensity();
					if (x > 0.6) {
						Max = Max2;
					}
					FP1.add(Max);
				}
			}
		}
		// Sort by intensity and take the first PN peaks
		Collections.sort(FP1, new SortbyIntens());
		for (Data d : FP1) {
			System.out.println(Double.toString(d.getintensity()));
		}
		// PN must not exceed FP1.size(), or get throws IndexOutOfBoundsException.
		for (int j = 0; j < PN; j++) {
			FP.add(FP1.get(j));
			System.out.println("Int " + Integer.toString(j));
		}

		return FP;
	}

	// This is the Peakfinding Algorithm
	public ArrayList<Data> Fragmentpeaks(int TH) {
		ArrayList<Data> FP = new ArrayList<Data>();
		Data max = MaxPeak();
		// The threshold is a fraction of the base peak, truncated to int: a max intensity of 1000
		// with TH 20 gives 50.
		int Threshold1 = (int) (max.getintensity() / TH);
		ArrayList<Data> FP0 = new ArrayList<Data>();
		for (int i = 1; i < Spectrum.size(); i++) {
			if (Spectrum.get(i).getintensity() >= Threshold1) {
				FP0.add(Spectrum.get(i));
			}
		}
		for (int i = 0; i < FP0.size(); i++) {
			boolean check = true;
			for (int j = 0; j < FP0.size(); j++) {
				if (Math.abs(FP0.get(j).getMass() - FP0.get(i).getMass()) < 5) {
					if (FP0.get(j).getintensity() > FP0.get(i).getintensity()) {
						check = false;
						break;
					}
				}
			}
			if (check == true) {
				Data Max = FP0.get(i);
				// Look for higher Peaks in 1 Da range
				ArrayList<Data> tmpSpectrum = new ArrayList<Data>();
				// Unlike ABPeaks, this neighbour search uses the full spectrum, so a neighbour
				// below the threshold can still replace the peak.
				for (Data d : Spectrum) {
					if ((0.70 < Max.getMass() - d.getMass()) && ((Max.getMass() - d.getMass()) < 1.30)) {
						tmpSpectrum.add(d);
					}
				}
				if (tmpSpectrum.size() == 0) {
					FP.add(Max);
				} else {
					Data Max2 = tmpSpectrum.get(0);
					for (int k = 1; k < tmpSpectrum.size(); k++) {
						if (tmpSpectrum.get(k).getintensity() > Max2.getintensity()) {
							Max2 = tmpSpectrum.get(k);
						}
					}
					double x = Max2.getintensity() / Max.getintensity();
					if (x > 0.6) {
						Max = Max2;
					}
					FP.add(Max);
				}
				// Throws Peak out if it is the peak after a fragment ion
				if (FP.size() > 2) {
					if (Math.abs(FP.get(FP.size() - 1).getMass() - FP.get(FP.size() - 2).getMass()) < 2) {
						FP.remove(FP.size() - 1);
					}
				}
			}
		}
		return FP;
	}
}
