/*
 * Orders data points by mass, largest first, using Double.compare.
 */
package lanmerex;

import java.util.Comparator;

public class SortbyMass implements Comparator<Data>{
	public int compare(Data x, Data y){
		return Double.compare(y.getMass(), x.getMass());
		
	}
}
