package com.dralatec.effect;

/** Rain effect; GameMain only keeps a field of this type. */
public class Digital_Rain {
}
