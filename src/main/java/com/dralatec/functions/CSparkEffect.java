package com.dralatec.functions;

/** Spark effect; GSPlay only keeps a field of this type. */
public class CSparkEffect {
}
