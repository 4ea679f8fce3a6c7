/*
 * Orders antibodies by animal, ascending, in String natural order.
 */
package lanmerex;

import java.util.Comparator;

public class SortbyAnimal implements Comparator<Antibody>{
@Override
	public int compare(Antibody a, Antibody b) {
		
		return a.getAnimal().compareTo(b.getAnimal());
	}
	

}
