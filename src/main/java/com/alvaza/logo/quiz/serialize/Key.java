/*
 * A serializable record of one letter tile: its character, its positions, and removed, hint and
 * correct flags.
 */
package com.alvaza.logo.quiz.serialize;

import java.io.Serializable;

public class Key implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public int pos;
	public int addedpos;
	public char value;
	public boolean removed;
	public boolean hint;
	public boolean correct;
	public int correctPos;
}
