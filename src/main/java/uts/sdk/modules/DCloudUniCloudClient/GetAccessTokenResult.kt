/*
 * Carries an access token string and its numeric expiry value as a UTSObject result.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class GetAccessTokenResult (
	@JsonNotNull
	open var accessToken: String,

	@JsonNotNull
	open var accessTokenExpire: Number
): UTSObject()
