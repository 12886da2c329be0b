/*
 * Marker interface for Content subtypes that act as content blocks.
 */
package app.model

interface ContentBlock : Content
