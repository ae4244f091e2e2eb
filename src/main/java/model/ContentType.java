/*
 * Three kinds of content an item can be: live, movie or series.
 */
package model;

public enum ContentType {
    LIVE,
    MOVIE,
    SERIES;
}
