package com.dralatec.pub;

/**
 * Log lines on the console. The byte is a level, printed ahead of the text.
 */
public class Debug {

	public static void print(String s) {
		System.out.println(s);
	}

	public static void print(String tag, String s) {
		System.out.println(tag + ": " + s);
	}

	public static void print(String s, byte level) {
		System.out.println("[" + level + "] " + s);
	}

	public static void print(String tag, String s, byte level) {
		System.out.println("[" + level + "] " + tag + ": " + s);
	}

	public static void print(Exception e) {
		e.printStackTrace();
	}

	public static void print(Exception e, byte level) {
		System.out.println("[" + level + "] " + e);
		e.printStackTrace();
	}
}
