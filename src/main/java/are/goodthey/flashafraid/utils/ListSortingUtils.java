package are.goodthey.flashafraid.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Sorting of selected option letters, so that "C,A" is stored as "A,C".
 */
public class ListSortingUtils {

    public static List<String> listSorting(List<String> list) {
        List<String> sorted = new ArrayList<>(list);
        Collections.sort(sorted);
        return sorted;
    }
}
