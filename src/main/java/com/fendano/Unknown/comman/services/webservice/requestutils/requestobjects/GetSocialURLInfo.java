/*
 * Adds nothing, so it posts the same body AboutPagesInfo builds.
 */
package com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects;

public class GetSocialURLInfo extends AboutPagesInfo {
}
