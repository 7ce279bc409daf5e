package com.dralatec.effect;

/** Snow effect; GameMain only keeps a field of this type. */
public class Digital_Snow {
}
