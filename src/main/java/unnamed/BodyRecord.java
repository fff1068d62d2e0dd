package unnamed;

/**
 * The user's body data (command 0): gender, age, step size, height and weight, in frame order;
 * the weight is a little-endian word.
 */
public class BodyRecord {
    public int gender;
    public int age;
    public int stepSize;
    public int height;
    public int weight;

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getStepSize() {
        return stepSize;
    }

    public void setStepSize(int stepSize) {
        this.stepSize = stepSize;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
