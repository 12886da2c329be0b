/*
 * Marker interface with no members that content types here implement.
 */
package app.model

interface Content
