/*
 * Orders data points by intensity, highest first, using Double.compare.
 */
package lanmerex;

import java.util.Comparator;

public class SortbyIntens implements Comparator<Data> {
	public int compare(Data x, Data y){
		return Double.compare(y.getintensity(), x.getintensity());
		
	}
}
