package com.obnerix.pipcamerastudio;

/**
 * The edit screen: it shows the picked picture as the glass screen does.
 */
public class ActivityEdit extends ActivityGlass {
}
