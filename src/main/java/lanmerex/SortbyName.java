/*
 * Orders antibodies by name, in ascending, case-sensitive String order.
 */
package lanmerex;

import java.util.Comparator;

public class SortbyName implements Comparator<Antibody>{
@Override
public int compare(Antibody a, Antibody b) {
	
	return a.getName().compareTo(b.getName());
}
}
