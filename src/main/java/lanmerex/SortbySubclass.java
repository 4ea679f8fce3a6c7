/*
 * Orders antibodies by subclass, in ascending String natural order.
 */
package lanmerex;

import java.util.Comparator;

public class SortbySubclass implements Comparator<Antibody>{
@Override
public int compare(Antibody a, Antibody b) {
	
	return a.getSubclass().compareTo(b.getSubclass());
}
}
