/*
 * Stand-in for me.yokeyword.fragmentation.anim.DefaultVerticalAnimator (Fragmentation library, not
 * served by any registry), written for this project. The library's vertical slide resources are
 * not part of this build and the stand-in stack plays no transitions, so it names no animations.
 */
package me.yokeyword.fragmentation.anim;

public class DefaultVerticalAnimator extends FragmentAnimator {
}
