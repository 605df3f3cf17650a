/*
 * Stand-in for me.yokeyword.fragmentation.anim.FragmentAnimator (Fragmentation library, not served
 * by any registry), written for this project: the transition set an activity picks in
 * onCreateFragmentAnimator. The stand-in stack plays no transitions, so it carries none.
 */
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {
}
