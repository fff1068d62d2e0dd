/*
 * Writes step, distance, calorie and heart-rate samples from the app's own records into the Google
 * Fit History API, using the account from the last Google sign-in. The public entry points take a
 * Steps or HeartRate record and turn its date into a time interval. A private builder then wraps
 * each value in a single-point DataSet tied to a raw data source of this app. An update request
 * carrying that same interval is then sent, and the result is only logged. Callers should confirm
 * access with hasPermissions or requestPermissions first; without a signed-in account, each write
 * is skipped.
 */
package com.ixrinex.running.googleFit;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Value;
import com.google.android.gms.fitness.request.DataDeleteRequest;
import com.google.android.gms.fitness.request.DataUpdateRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ixrinex.data.bean.HeartRate;
import com.ixrinex.data.bean.Steps;
import com.ixrinex.running.utils.BtPactUtil;
import com.ixrinex.running.utils.UIUtils;
import com.tool.library.Arith;
import com.tool.library.DateTools;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * One shared instance, reached through getInstance, serves every caller, and it keeps no per-call
 * state, so all timing comes from the arguments and the clock.
 */
public class GoogleFitHistory {
    public static final int REQUEST_OAUTH_REQUEST_CODE = 1;
    public static final String GOOGLE_FIT_HISTORY = "GOOGLE_FIT_HISTORY";
    private static final String TAG = "GoogleFitHistory";

    public static final int CALORIE_TYPE = 0, DISTANCE_TYPE = 1, BPM_TYPE = 2;

    /**
     * Private so that the only instance is the one made by the holder class below.
     */
    private GoogleFitHistory() {
    }

    /**
     * Holder idiom: the JVM creates the instance when getInstance first touches this class, and
     * class initialization makes that creation thread-safe without locking.
     */
    private static class GoogleFitHistoryHolder {
        private static final GoogleFitHistory instance = new GoogleFitHistory();
    }

    public static GoogleFitHistory getInstance() {

        return GoogleFitHistoryHolder.instance;
    }

    /**
     * Returns whether the last signed-in account has write access to the step, calorie,
     * distance and heart rate data types.
     */
    public boolean hasPermissions() {
        // Heart rate is the only type requested without its aggregate form. This set must match
        // the one in requestPermissions, or the check and the prompt would disagree about what is
        // granted.
        FitnessOptions fitnessOptions = FitnessOptions.builder()
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)

                .addDataType(DataType.AGGREGATE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.AGGREGATE_DISTANCE_DELTA, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_WRITE)
                .build();

        // The account comes from the last sign-in and is read again on each call, so a later
        // sign-out or account switch is picked up here.
        return GoogleSignIn.hasPermissions(
                GoogleSignIn.getLastSignedInAccount(UIUtils.getContext()), fitnessOptions);

    }

    /**
     * Shows the Google consent screen only when the same write scopes are not yet granted. The
     * answer comes back to the activity's onActivityResult under REQUEST_OAUTH_REQUEST_CODE.
     */
    public void requestPermissions(Activity activity) {
        FitnessOptions fitnessOptions = FitnessOptions.builder()
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)

                .addDataType(DataType.AGGREGATE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.AGGREGATE_DISTANCE_DELTA, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_WRITE)
                .build();
        // The account is fetched twice, once for the check and once for the prompt; both read the
        // same last signed-in account.
        if (!GoogleSignIn.hasPermissions(
                GoogleSignIn.getLastSignedInAccount(UIUtils.getContext()), fitnessOptions)) {
            GoogleSignIn.requestPermissions(
                    activity,
                    REQUEST_OAUTH_REQUEST_CODE,
                    GoogleSignIn.getLastSignedInAccount(UIUtils.getContext()),
                    fitnessOptions);
        }
    }


    /**
     * Creates and returns a {@link DataSet} of step count data for insertion using the History API.
     */
    private DataSet createStepData(int stepCount, Date datetime) {
        Log.i(TAG, "Creating a new data insert request.");
        // A null datetime means the interval starts at the moment of the call.
        if (datetime == null) {
            datetime = new Date();
        }
        // Both instants are formatted by BtPactUtil.date2Str, and the two strings decide how the
        // interval ends.
        String oldDate = BtPactUtil.date2Str(datetime);
        String date = BtPactUtil.date2Str(new Date());

        // 开始时间
        Calendar cal = Calendar.getInstance();
        cal.setTime(datetime);
        long startTime = cal.getTimeInMillis();
        // 结束时间
        long endTime = 0;
        // Same string as now: the interval ends at the current time, so 08:00 today with a call at
        // 14:30 gives 08:00 to 14:30. Otherwise it ends one minute short of a day after the start,
        // so 08:00 runs to 07:59 on the next calendar day.
        if (oldDate.equals(date)) {
            cal.setTime(new Date());
            endTime = cal.getTimeInMillis();
        } else {
            // The order matters: add a day, then take off one minute, so the end stays strictly
            // inside the 24 hours after the start.
            cal.add(Calendar.DATE, 1);
            cal.add(Calendar.MINUTE, -1);
            endTime = cal.getTimeInMillis();
        }

        // Create a data source
        DataSource dataSource =
                new DataSource.Builder()
                        .setAppPackageName(UIUtils.getContext())
                        .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                        .setStreamName(TAG + " - step count")
                        .setType(DataSource.TYPE_RAW)
                        .build();

        // Create a data set
        DataSet stepCountDataSet = DataSet.builder(dataSource)
                .add(DataPoint.builder(dataSource)
                        .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
                        .setField(Field.FIELD_STEPS, stepCount)
                        .build())
                .build();
        // This builder catches nothing, unlike the calorie and distance builders, so a rejected
        // value or interval throws to the caller.
        return stepCountDataSet;
    }


    /**
     * Removes step-count deltas for a rolling 24 hours ending now, not for a calendar day. Nothing
     * happens when no account is signed in, and the outcome is only logged.
     */
    private void deleteData() {
        Log.i(TAG, "Deleting today's step count data.");

        // Set a start and end time for our data, using a start time of 1 day before this moment.
        Calendar cal = Calendar.getInstance();
        Date now = new Date();
        cal.setTime(now);
        long endTime = cal.getTimeInMillis();
        // Stepping back one day from the same Calendar makes startTime exactly one calendar day
        // before endTime.
        cal.add(Calendar.DAY_OF_YEAR, -1);
        long startTime = cal.getTimeInMillis();

        // Create a delete request object, providing a data type and a time interval
        DataDeleteRequest request = new DataDeleteRequest.Builder()
                .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .build();

        // Invoke the History API with the HistoryClient object and delete request, and then
        // specify a callback that will check the result.
        GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(UIUtils.getContext());
        // Without a signed-in account no History client can be made, so the delete is silently
        // skipped.
        if (googleSignInAccount != null) {
            Fitness.getHistoryClient(UIUtils.getContext(), googleSignInAccount)
                    .deleteData(request)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            if (task.isSuccessful()) {
                                Log.i(TAG, "Successfully deleted today's step count data.");
                            } else {
                                Log.i(TAG, "Failed to delete today's step count data.", task.getException());
                            }
                        }
                    });
        }


    }


    /**
     * Creates and returns a {@link DataSet} of calorie data, or null if it can't be built.
     */
    private DataSet createCalorieData(float calorie, Date datetime) {
        Log.i(TAG, "Creating a new data update request.");
        // The same interval rule as createStepData applies here, so a calorie point for a past day
        // spans that day's start plus 23 hours 59 minutes.
        if (datetime == null) {
            datetime = new Date();
        }
        String oldDate = BtPactUtil.date2Str(datetime);
        String date = BtPactUtil.date2Str(new Date());

        Calendar cal = Calendar.getInstance();
        cal.setTime(datetime);
        long startTime = cal.getTimeInMillis();
        // 结束时间
        long endTime = 0;
        if (oldDate.equals(date)) {
            cal.setTime(new Date());
            endTime = cal.getTimeInMillis();
        } else {
            cal.add(Calendar.DATE, 1);
            cal.add(Calendar.MINUTE, -1);
            endTime = cal.getTimeInMillis();
        }

        Log.i(TAG, "createCalorieData: " + DateTools.getMillon(startTime));
        Log.i(TAG, "createCalorieData: " + DateTools.getMillon(endTime));

        // The source is a raw data source tied to this app's package for the calorie type. The
        // data type, not the stream name, is what separates it from the other builders' sources.
        DataSource dataSource =
                new DataSource.Builder()
                        .setAppPackageName(UIUtils.getContext())
                        .setDataType(DataType.TYPE_CALORIES_EXPENDED)
                        .setStreamName(TAG + " - step count")
                        .setType(DataSource.TYPE_RAW)
                        .build();

        // Create a data set
        try {
            // The builder can reject a value or interval; that failure is printed and turned into
            // a null return.
            DataSet dataSet = DataSet.builder(dataSource)
                    .add(DataPoint.builder(dataSource)
                            .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)

                            .setField(Field.FIELD_CALORIES, calorie)
                            .build())
                    .build();
            return dataSet;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when building failed; updateStepsData(Steps) checks for this null before
        // sending anything.
        return null;
    }


    /**
     * Creates and returns a {@link DataSet} of distance data, or null if it can't be built.
     */
    private DataSet createDistanceData(float distance, Date datetime) {
        // Follows the same interval and failure rules as the calorie builder, with the distance
        // value passed through unchanged.
        Log.i(TAG, "Creating a new data update request.");
        if (datetime == null) {
            datetime = new Date();
        }
        String oldDate = BtPactUtil.date2Str(datetime);
        String date = BtPactUtil.date2Str(new Date());


        Calendar cal = Calendar.getInstance();
        cal.setTime(datetime);
        long startTime = cal.getTimeInMillis();
        // 结束时间
        long endTime = 0;
        if (oldDate.equals(date)) {
            cal.setTime(new Date());
            endTime = cal.getTimeInMillis();
        } else {
            cal.add(Calendar.DATE, 1);
            cal.add(Calendar.MINUTE, -1);
            endTime = cal.getTimeInMillis();
        }

        Log.i(TAG, "createDistanceData: " + DateTools.getMillon(startTime));
        Log.i(TAG, "createDistanceData: " + DateTools.getMillon(endTime));
        DataSource dataSource =
                new DataSource.Builder()
                        .setAppPackageName(UIUtils.getContext())
                        .setDataType(DataType.TYPE_DISTANCE_DELTA)
                        .setStreamName(TAG + " - step count")
                        .setType(DataSource.TYPE_RAW)
                        .build();

        // Create a data set
        try {
            DataSet dataSet = DataSet.builder(dataSource)
                    .add(DataPoint.builder(dataSource)
                            .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
                            .setField(Field.FIELD_DISTANCE, distance)
                            .build())
                    .build();
            return dataSet;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Creates and returns a one-minute {@link DataSet} of heart rate data, or null if it can't be built.
     */
    private DataSet createBpmData(float bpm, Date datetime) {
        // A null datetime means the one-minute sample starts now.
        Log.i(TAG, "Creating a new data update request.");
        if (datetime == null) {
            datetime = new Date();
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(datetime);
        long startTime = cal.getTimeInMillis();
        // Heart rate is a point-like value, so it gets a fixed one-minute window instead of the
        // day rule: 10:15 gives 10:15 to 10:16.
        cal.add(Calendar.MINUTE, 1);
        long endTime = cal.getTimeInMillis();
        Log.i(TAG, "createBpmData: " + DateTools.getMillon(startTime));
        Log.i(TAG, "createBpmData: " + DateTools.getMillon(endTime));
        DataSource dataSource =
                new DataSource.Builder()
                        .setAppPackageName(UIUtils.getContext())
                        .setDataType(DataType.TYPE_HEART_RATE_BPM)
                        .setStreamName(TAG + " - step count")
                        .setType(DataSource.TYPE_RAW)
                        .build();

        // Create a data set
        try {
            DataSet dataSet = DataSet.builder(dataSource)
                    .add(DataPoint.builder(dataSource)
                            .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
                            .setField(Field.FIELD_BPM, bpm)
                            .build())
                    .build();
            return dataSet;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Creates and returns a {@link DataSet} of height data covering the last 50 minutes.
     */
    private DataSet createHeightData(float baseHeight) {
        Log.i(TAG, "Creating a new data update request.");


        // The window is always the 50 minutes before the call, whatever time the height was
        // measured.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.MINUTE, 0);
        long endTime = calendar.getTimeInMillis();


        // The same Calendar is moved back, so startTime is exactly 50 minutes before endTime.
        calendar.add(Calendar.MINUTE, -50);
        long startTime = calendar.getTimeInMillis();
        Log.i(TAG, "createHeightData: " + DateTools.getMillon(startTime));
        Log.i(TAG, "createHeightData: " + DateTools.getMillon(endTime));

        DataSource dataSource =
                new DataSource.Builder()
                        .setAppPackageName(UIUtils.getContext())
                        .setDataType(DataType.TYPE_HEIGHT)
                        .setStreamName(TAG + " - step count")
                        .setType(DataSource.TYPE_RAW)
                        .build();

        // Create a data set
        DataSet dataSet = DataSet.create(dataSource);
        DataPoint dataPoint = dataSet.createDataPoint().setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS);
        // The value is filled in on the point's own Value object before the point is added to the
        // set. The input is divided by 100, so 175 becomes 1.75.
        Value dp = dataPoint.getValue(Field.FIELD_HEIGHT);
        // 高度需要按照公制存储，所以需要从cm转成米
        dp.setFloat(baseHeight / 100f);
        dataSet.add(dataPoint);
        return dataSet;
    }


    /**
     * Creates and returns a {@link DataSet} of weight data covering the last 50 minutes.
     */
    private DataSet createWeightData(float baseWeight) {
        Log.i(TAG, "Creating a new data update request.");


        // Uses the same 50-minute window as the height builder.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.MINUTE, 0);
        long endTime = calendar.getTimeInMillis();


        calendar.add(Calendar.MINUTE, -50);
        long startTime = calendar.getTimeInMillis();
        Log.i(TAG, "createWeightData: " + DateTools.getMillon(startTime));
        Log.i(TAG, "createWeightData: " + DateTools.getMillon(endTime));

        DataSource dataSource =
                new DataSource.Builder()
                        .setAppPackageName(UIUtils.getContext())
                        .setDataType(DataType.TYPE_WEIGHT)
                        .setStreamName(TAG + " - step count")
                        .setType(DataSource.TYPE_RAW)
                        .build();

        // Create a data set
        DataSet dataSet = DataSet.create(dataSource);
        DataPoint dataPoint = dataSet.createDataPoint().setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS);
        // The weight is stored as given, with no unit conversion, unlike height.
        Value dp = dataPoint.getValue(Field.FIELD_WEIGHT);
        dp.setFloat(baseWeight);
        dataSet.add(dataPoint);
        return dataSet;
    }


    /**
     * Inserts the {@link DataSet} created by {@link #createStepData(int, Date)} into the
     * History API using an {@link com.google.android.gms.fitness.HistoryClient} object.
     */
    public void insertStepData(int stepCount) {
        // Any exception from building or sending is printed and swallowed, so callers never see a
        // failure.
        try {
            // Passing null makes the interval start at the current time. Both ends then come from
            // the clock during this call, so the interval is very short.
            DataSet stepCountDataSet = createStepData(stepCount, null);

            Log.i(TAG, "Inserting the dataset in the History API.");

            GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(UIUtils.getContext());
            // Unlike the update paths, this one inserts a new point, so repeated calls add points
            // instead of replacing earlier ones.
            if (googleSignInAccount != null) {
                Fitness.getHistoryClient(UIUtils.getContext(), googleSignInAccount)
                        .insertData(stepCountDataSet)
                        .addOnCompleteListener(
                                new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(Task<Void> task) {
                                        if (task.isSuccessful()) {
                                            Log.i(TAG, "Data insert was successful!");
                                        } else {
                                            Log.i(TAG, "There was a problem inserting the dataset.",
                                                    task.getException());
                                        }
                                    }
                                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Updates the given {@link DataSet} in the History API using an
     * {@link com.google.android.gms.fitness.HistoryClient} object.
     */
    private void updateStepsData(DataSet dataSet, Date datetime) {
        // The start and end times of the request should match what was set when the data set was created
        try {
            // The interval is recomputed with exactly the rule the builders use. An update request
            // must cover the data set's points, and this end is read later than the builder's, so
            // it is normally not earlier.
            String oldDate = BtPactUtil.date2Str(datetime);
            String date = BtPactUtil.date2Str(new Date());

            Calendar cal = Calendar.getInstance();
            cal.setTime(datetime);
            long startTime = cal.getTimeInMillis();
            // 结束时间
            long endTime = 0;
            // For the current day the end is now; for any other day it is start plus one day minus
            // one minute, which matches the data point.
            if (oldDate.equals(date)) {
                cal.setTime(new Date());
                endTime = cal.getTimeInMillis();
            } else {
                cal.add(Calendar.DATE, 1);
                cal.add(Calendar.MINUTE, -1);
                endTime = cal.getTimeInMillis();
            }

            Log.i(TAG, "Updating the dataset in the History API.");

            // An update replaces whatever this app's source already holds for this type in the
            // interval. Sending a day's total again therefore overwrites it instead of adding to
            // it.
            DataUpdateRequest request = new DataUpdateRequest.Builder()
                    .setDataSet(dataSet)
                    .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
                    .build();

            // When no account is signed in the update is skipped, and no error reaches the caller.
            GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(UIUtils.getContext());
            if (googleSignInAccount != null) {
                Fitness.getHistoryClient(UIUtils.getContext(), googleSignInAccount)
                        .updateData(request)
                        .addOnCompleteListener(
                                new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(Task<Void> task) {
                                        if (task.isSuccessful()) {
                                            Log.i(TAG, "Data update was successful.");
                                        } else {
                                            Log.i(TAG, "There was a problem updating the dataset.",
                                                    task.getException());
                                        }
                                    }
                                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Sends one record's steps, distance and calories as three separate updates over the same
     * interval, which starts at the record's date. A null record is ignored.
     */
    public void updateStepsData(Steps steps) {
        Log.d(TAG, "updateStepsData: steps = " + steps);
        if (steps == null) return;
        Date date = BtPactUtil.str2Date(steps.getDate());
        // The stored calorie value is divided by 1000 and kept to two decimals, so 123450 becomes
        // 123.45.
        float calorie = (float) Arith.divRoundDown(steps.getCalorie(), 1000.0, 2);
        DataSet stepsData = createStepData(steps.getSteps(), date);
        DataSet distanceData = createDistanceData(steps.getDistance(), date);
        DataSet calorieData = createCalorieData(calorie, date);
        // All three are built before any is sent, so a failure in the distance or calorie builder
        // sends none of the three. The step set is never null here, because its builder throws
        // instead.
        if (stepsData != null && distanceData != null && calorieData != null) {

            // Each call starts its own async request, and the three results are logged one by one.
            updateStepsData(stepsData, date);
            updateStepsData(distanceData, date);
            updateStepsData(calorieData, date);
        }
    }


    /**
     * Updates a one-minute heart rate sample in the History API.
     *
     * @param heartRate
     */
    public void updateBpmData(HeartRate heartRate) {
        Log.d(TAG, "updateBpmData: heartRate = " + heartRate);
        // A null record is ignored; every later exception is printed and swallowed in the catch
        // below.
        if (heartRate == null) return;
        try {
            String date = heartRate.getDate();
            // The timestamp is a minute offset from the record's date, so a timestamp of 90 places
            // the sample 1 hour 30 minutes after that base time.
            int timestamp = heartRate.getTimestamp(); // 分钟

            Date base = BtPactUtil.str2Date(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(base);
            // datetime is the sample's start. createBpmData turns it into a one-minute window, and
            // the same Calendar is reused below for the request interval.
            cal.add(Calendar.MINUTE, timestamp);
            Date datetime = cal.getTime();

            DataSet bpmData = createBpmData(heartRate.getValue(), datetime);
            // A null set means the point could not be built, so no request is sent.
            if (bpmData == null) return;

            // cal still holds the sample start, so the request interval matches the point's window
            // exactly: start to start plus one minute.
            long startTime = cal.getTimeInMillis();

            // 结束时间
            cal.add(Calendar.MINUTE, 1);
            long endTime = cal.getTimeInMillis();


            Log.i(TAG, "Updating the dataset in the History API.");

            // An update over this minute replaces any heart-rate value this app's source already
            // wrote for it, so repeated calls for the same minute do not pile up points.
            DataUpdateRequest request = new DataUpdateRequest.Builder()
                    .setDataSet(bpmData)
                    .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)

                    .build();


            // When no account is signed in the update is skipped without any error.
            GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(UIUtils.getContext());
            if (googleSignInAccount != null) {
                Fitness.getHistoryClient(UIUtils.getContext(), googleSignInAccount)
                        .updateData(request)
                        .addOnCompleteListener(
                                new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(Task<Void> task) {
                                        if (task.isSuccessful()) {
                                            Log.i(TAG, "Data update was successful.");
                                        } else {
                                            Log.i(TAG, "There was a problem updating the dataset.",
                                                    task.getException());
                                        }
                                    }
                                });
            }
        } catch (Exception e) {
            // Failures, including a date string that cannot be parsed, end up here and are only
            // printed.
            e.printStackTrace();
        }

    }

}
