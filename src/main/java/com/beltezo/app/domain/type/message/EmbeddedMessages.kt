/*
 * Holds the raw message list carried in MessageResponse's embedded field.
 */
package com.beltezo.app.domain.type.message

data class EmbeddedMessages(val messages: List<RawMessage>)
