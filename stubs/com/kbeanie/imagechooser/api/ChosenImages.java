/* A stand-in for the image chooser library's ChosenImages (com.kbeanie.imagechooser), which no registry serves. */
package com.kbeanie.imagechooser.api;

public class ChosenImages {
}
