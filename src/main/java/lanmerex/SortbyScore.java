/*
 * Orders antibodies by score, highest first, by subtracting the scores.
 */
package lanmerex;

import java.util.Comparator;

public class SortbyScore implements Comparator<Antibody>{
	@Override
	public int compare(Antibody x, Antibody y){
		return y.getScore()-x.getScore();
		
	}
}
