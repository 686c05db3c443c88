/*
 * Binds the generic info response to GetTrainingProgramInfo as its payload type.
 */
package com.caltedex.alalib.bean.cloud_run_2000.api_2017_training_progame_get;

import com.caltedex.alalib.bean.base.BaseInfoResponse;

public class GetTrainingProgramResponse extends BaseInfoResponse<GetTrainingProgramInfo> {
}
