/*
 * Natural String order compares character codes, so single capital letters sort alphabetically; a
 * null list throws.
 */
package are.goodthey.flashafraid.utils;

import java.util.Collections;
import java.util.List;

/**
 * Sorting of selected option letters, so that "C,A" is stored as "A,C". Sorts the given list in place and returns it.
 */
public class ListSortingUtils {

    public static List<String> listSorting(List<String> list) {
        Collections.sort(list);
        return list;
    }
}
