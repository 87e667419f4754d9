/*
 * Adds nothing, so it builds exactly the body AboutPagesInfo builds.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

public class FeedbackForm extends AboutPagesInfo {
}
